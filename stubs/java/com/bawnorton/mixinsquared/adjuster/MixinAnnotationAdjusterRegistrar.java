// Stand-in for MixinSquared: keeps the registered annotation adjusters in order
package com.bawnorton.mixinsquared.adjuster;

import com.bawnorton.mixinsquared.api.MixinAnnotationAdjuster;

import java.util.*;

public final class MixinAnnotationAdjusterRegistrar {
  private static final List<MixinAnnotationAdjuster> ADJUSTERS = new ArrayList<>();
  private MixinAnnotationAdjusterRegistrar() { }
  public static void register(MixinAnnotationAdjuster adjuster) { ADJUSTERS.add(adjuster); }
  public static List<MixinAnnotationAdjuster> getAdjusters() { return List.copyOf(ADJUSTERS); }
}
