// Stand-in for NeoForge: true, false or left to default.
package net.neoforged.neoforge.common.util;

public enum TriState { TRUE, DEFAULT, FALSE }
