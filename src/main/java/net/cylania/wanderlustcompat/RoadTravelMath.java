/*
 * XP arithmetic for road travel: trip cost from horizontal offsets, and a player's total points.
 */
package net.cylania.wanderlustcompat;

/** One XP point per 100 blocks of straight-line distance, rounded up. */
public final class RoadTravelMath {
  private RoadTravelMath() {}
  public static int cost(double dx, double dz) {
    return (int) Math.ceil(Math.hypot(dx, dz) / 100.0);
  }

  /**
   * Total points for whole levels, e.g. 17 gives 391; negative levels count as 0.
   */
  public static long pointsAtLevel(int level) {
    long l = Math.max(0, level);
    if (l <= 16)
      return l * l + 6 * l;
    if (l <= 31)
      return (5 * l * l - 81 * l + 720) / 2;
    return (9 * l * l - 325 * l + 4440) / 2;
  }

  public static long available(int level, float progress, int nextLevelCost) {
    return pointsAtLevel(level) + Math.round(progress * (double) nextLevelCost);
  }
}
