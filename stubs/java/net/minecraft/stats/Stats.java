// Stand-in for Minecraft: the statistics used here.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {
  public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
  public static final ResourceLocation DEATHS = ResourceLocation.withDefaultNamespace("deaths");
  public static final ResourceLocation TRADED_WITH_VILLAGER = ResourceLocation.withDefaultNamespace("traded_with_villager");
}
