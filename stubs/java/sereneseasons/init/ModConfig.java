// Stand-in for Serene Seasons: its settings.
package sereneseasons.init;

import java.util.*;

public class ModConfig {
  public static final SeasonsConfig seasons = new SeasonsConfig();
  public static class SeasonsConfig {
    public final Set<Object> whitelistedDimensions = new HashSet<>(Set.of(net.minecraft.world.level.Level.OVERWORLD));
    public int seasonDuration = 8 * 24000;
    public boolean isDimensionWhitelisted(net.minecraft.resources.ResourceKey<?> key) { return whitelistedDimensions.contains(key); }
  }
}
