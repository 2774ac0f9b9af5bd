// Stand-in for FTB Chunks: what a claim protects.
package dev.ftb.mods.ftbchunks.api;

public enum Protection { EDIT_BLOCK, INTERACT_BLOCK, INTERACT_ENTITY }
