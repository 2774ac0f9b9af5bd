// Stand-in for NeoForge: an amount of a fluid in mB.
package net.neoforged.neoforge.fluids;

import com.mojang.serialization.Codec;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.*;

public final class FluidStack {
  public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
  /**
   * Writes a one-entry map of fluid id to amount; NeoForge writes an object with id, amount and
   * components.
   */
  public static final Codec<FluidStack> OPTIONAL_CODEC = Codec.unboundedMap(ResourceLocation.CODEC, Codec.INT).xmap(
      map -> map.isEmpty() ? EMPTY : map.entrySet().stream().findFirst().map(e -> new FluidStack(BuiltInRegistries.FLUID.get(e.getKey()), e.getValue())).orElseThrow(),
      stack -> stack.isEmpty() ? Map.of() : Map.of(BuiltInRegistries.FLUID.getKey(stack.fluid), stack.amount));
  private final Fluid fluid;
  private int amount;
  public FluidStack(Fluid fluid, int amount) {
    this.fluid = fluid;
    this.amount = amount;
  }
  public boolean isEmpty() { return fluid == Fluids.EMPTY || amount <= 0; }
  public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }
  public boolean is(Fluid other) { return getFluid() == other; }
  public int getAmount() { return isEmpty() ? 0 : amount; }
  public void setAmount(int amount) { this.amount = amount; }
  public void grow(int n) { amount += n; }
  public void shrink(int n) { amount -= n; }
  public FluidStack copy() { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }
  public FluidStack copyWithAmount(int n) { return isEmpty() ? EMPTY : new FluidStack(fluid, n); }
  public Component getHoverName() {
    ResourceLocation id = BuiltInRegistries.FLUID.getKey(getFluid());
    return Component.translatableWithFallback("fluid_type." + id.getNamespace() + "." + id.getPath(), Item.titleCase(id.getPath()));
  }
  public static boolean isSameFluid(FluidStack a, FluidStack b) { return a.getFluid() == b.getFluid(); }
  /**
   * Ignores components, since this stub has none; NeoForge compares them too.
   */
  public static boolean isSameFluidSameComponents(FluidStack a, FluidStack b) { return isSameFluid(a, b); }
  public static boolean matches(FluidStack a, FluidStack b) { return a.getAmount() == b.getAmount() && isSameFluidSameComponents(a, b); }
  public String toString() { return getAmount() + " mB " + getFluid(); }
}
