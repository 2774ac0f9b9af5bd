// Stand-in for Minecraft: the client font.
package net.minecraft.client.gui;

public class Font {
}
