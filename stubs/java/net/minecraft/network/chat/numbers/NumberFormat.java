// Stand-in for Minecraft: how a score number is shown.
package net.minecraft.network.chat.numbers;

public interface NumberFormat {
}
