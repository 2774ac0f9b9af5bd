// Stand-in for Minecraft: the content of a chat component.
package net.minecraft.network.chat;

public interface ComponentContents {
  String resolve();
}
