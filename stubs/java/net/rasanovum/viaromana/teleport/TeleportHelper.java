// Stand-in for Via Romana: destinations.
package net.rasanovum.viaromana.teleport;

public class TeleportHelper {
  public static class TeleportDestination {
    public final net.minecraft.core.BlockPos position;
    public TeleportDestination(net.minecraft.core.BlockPos p) { position = p; }
  }
}
