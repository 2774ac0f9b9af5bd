// Stand-in for Via Romana: a travel request.
package net.rasanovum.viaromana.network.packets;

public record TeleportRequestC2S(net.minecraft.core.BlockPos destinationPos) {
}
