// Stand-in for Minecraft: a packet buffer that carries registry access.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
