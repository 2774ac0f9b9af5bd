// Stand-in for Via Romana: a road node.
package net.rasanovum.viaromana.path;

public record Node(net.minecraft.core.BlockPos getBlockPos) {
}
