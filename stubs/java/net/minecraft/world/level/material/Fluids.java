// Stand-in for Minecraft: the vanilla fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Fluids {
  public static final Fluid EMPTY = Registry.register(BuiltInRegistries.FLUID, "empty", new Fluid());
  public static final Fluid WATER = Registry.register(BuiltInRegistries.FLUID, "water", new Fluid());
  public static final Fluid FLOWING_WATER = Registry.register(BuiltInRegistries.FLUID, "flowing_water", new Fluid());
  /**
   * Vanilla also registers FLOWING_LAVA; this stub does not.
   */
  public static final Fluid LAVA = Registry.register(BuiltInRegistries.FLUID, "lava", new Fluid());
}
