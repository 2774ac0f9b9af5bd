// Stand-in for Copycats+: feature toggles.
package com.copycatsplus.copycats.config;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class FeatureToggle {
  public static final Map<ResourceLocation, Boolean> TOGGLES = new HashMap<>();
  public static boolean isEnabled(ResourceLocation id) { return TOGGLES.getOrDefault(id, true); }
}
