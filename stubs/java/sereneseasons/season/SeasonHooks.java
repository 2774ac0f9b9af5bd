// Stand-in for Serene Seasons: its snow hook.
package sereneseasons.season;

public class SeasonHooks {
  public static boolean shouldSnowHook(net.minecraft.world.level.biome.Biome b, net.minecraft.world.level.LevelReader l, net.minecraft.core.BlockPos p) {
    return b.shouldSnow(l, p);
  }
}
