// Stand-in for Minecraft: a fluid kind.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;

public class Fluid {
  private final FluidState state = new FluidState(this);
  public FluidState defaultFluidState() { return state; }
  public String toString() { return String.valueOf(BuiltInRegistries.FLUID.getKey(this)); }
}
