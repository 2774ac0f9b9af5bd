// Stand-in for NeoForge: an immutable fluid stack, for item components.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import com.mojang.serialization.Codec;

public final class SimpleFluidContent {
  public static final SimpleFluidContent EMPTY = new SimpleFluidContent(FluidStack.EMPTY);
  public static final Codec<SimpleFluidContent> CODEC = FluidStack.OPTIONAL_CODEC.xmap(SimpleFluidContent::copyOf, SimpleFluidContent::copy);
  /**
   * Sends the fluid id as text, then the amount; NeoForge maps FluidStack's optional stream codec,
   * which also carries components.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, SimpleFluidContent> STREAM_CODEC = StreamCodec.of(
      (buf, content) -> buf.writeUtf(BuiltInRegistries.FLUID.getKey(content.fluid.getFluid()).toString()).writeVarInt(content.getAmount()),
      buf -> copyOf(new FluidStack(BuiltInRegistries.FLUID.get(ResourceLocation.parse(buf.readUtf())), buf.readVarInt())));
  private final FluidStack fluid;
  private SimpleFluidContent(FluidStack fluid) { this.fluid = fluid; }
  public static SimpleFluidContent copyOf(FluidStack fluid) { return fluid.isEmpty() ? EMPTY : new SimpleFluidContent(fluid.copy()); }
  public FluidStack copy() { return fluid.copy(); }
  public boolean isEmpty() { return fluid.isEmpty(); }
  public int getAmount() { return fluid.getAmount(); }
  public boolean equals(Object o) { return o instanceof SimpleFluidContent c && FluidStack.matches(c.fluid, fluid); }
  public int hashCode() { return fluid.getFluid().hashCode() * 31 + fluid.getAmount(); }
}
