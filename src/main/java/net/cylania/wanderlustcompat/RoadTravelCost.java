/*
 * Checks whether a server player can pay a road trip's XP cost, taken from the horizontal block
 * offset between the player and the destination; creative and spectator players always pass.
 */
package net.cylania.wanderlustcompat;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** XP payment check for road travel. */
public final class RoadTravelCost {
  public static boolean exempt(ServerPlayer p) {
    return p.isCreative() || p.isSpectator();
  }
  public static int cost(ServerPlayer p, BlockPos destination) {
    return RoadTravelMath.cost((double) destination.getX() - p.blockPosition().getX(),
                               (double) destination.getZ() - p.blockPosition().getZ());
  }
  public static boolean canTravel(ServerPlayer p, int cost) {
    // Total XP points, not levels, are compared with the cost, and a refusal shows an action-bar
    // message.
    if (!exempt(p) &&
        RoadTravelMath.available(p.experienceLevel, p.experienceProgress,
                                 p.getXpNeededForNextLevel()) < cost) {
      p.displayClientMessage(
          Component.literal(
              "This road trip costs " + cost +
              " XP points (10 per km). You do not have enough XP."),
          true);
      return false;
    }
    return true;
  }
}
