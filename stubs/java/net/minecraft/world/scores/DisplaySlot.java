// Stand-in for Minecraft: where an objective is shown.
package net.minecraft.world.scores;

public enum DisplaySlot { LIST, SIDEBAR, BELOW_NAME }
