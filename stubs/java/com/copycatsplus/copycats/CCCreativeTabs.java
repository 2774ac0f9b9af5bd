// Stand-in for Copycats+: its tab entries.
package com.copycatsplus.copycats;

import java.util.*;
import net.minecraft.world.flag.FeatureElement;

public class CCCreativeTabs {
  public static final List<com.tterrag.registrate.util.entry.ItemProviderEntry<? extends FeatureElement, ? extends FeatureElement>> DECORATIVE = new ArrayList<>(), FUNCTIONAL = new ArrayList<>();
}
