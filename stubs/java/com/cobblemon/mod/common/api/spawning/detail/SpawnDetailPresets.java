// Stand-in for Cobblemon 1.8: the loaded spawn presets by id.
package com.cobblemon.mod.common.api.spawning.detail;

import com.cobblemon.mod.common.api.spawning.preset.SpawnDetailPreset;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public final class SpawnDetailPresets {
  public static final SpawnDetailPresets INSTANCE = new SpawnDetailPresets();
  /**
   * Empty here, unlike Cobblemon, which fills it from data-pack presets.
   */
  private final Map<ResourceLocation, SpawnDetailPreset> presets = new HashMap<>();
  public Map<ResourceLocation, SpawnDetailPreset> getPresets() { return presets; }
}
