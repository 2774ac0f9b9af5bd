// Stand-in for Minecraft: the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public record FluidState(Fluid getType) {
  public boolean isEmpty() { return getType == Fluids.EMPTY; }
  public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.isInTag(tag, getType); }
  public boolean is(Fluid fluid) { return getType == fluid; }
}
