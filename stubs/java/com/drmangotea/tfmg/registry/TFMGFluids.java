// Stand-in for TFMG: its fuel fluids.
package com.drmangotea.tfmg.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;

public final class TFMGFluids {
  public static final Fluid DIESEL = of("diesel"), KEROSENE = of("kerosene"), GASOLINE = of("gasoline");
  private static Fluid of(String name) { return Registry.register(BuiltInRegistries.FLUID, "tfmg:" + name, new Fluid()); }
}
