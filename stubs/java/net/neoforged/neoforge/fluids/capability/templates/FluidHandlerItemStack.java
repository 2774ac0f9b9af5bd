// Stand-in for NeoForge: a one-tank fluid handler keeping its fluid in an item component.
package net.neoforged.neoforge.fluids.capability.templates;

import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class FluidHandlerItemStack implements IFluidHandlerItem {
  protected final Supplier<DataComponentType<SimpleFluidContent>> componentType;
  protected final ItemStack container;
  protected final int capacity;
  public FluidHandlerItemStack(Supplier<DataComponentType<SimpleFluidContent>> componentType, ItemStack container, int capacity) {
    this.componentType = componentType;
    this.container = container;
    this.capacity = capacity;
  }
  public FluidStack getFluid() { return container.getOrDefault(componentType.get(), SimpleFluidContent.EMPTY).copy(); }
  protected void setFluid(FluidStack fluid) {
    if (fluid.isEmpty()) container.remove(componentType.get());
    else container.set(componentType.get(), SimpleFluidContent.copyOf(fluid));
  }
  public ItemStack getContainer() { return container; }
  public boolean canFillFluidType(FluidStack fluid) { return true; }
  public boolean canDrainFluidType(FluidStack fluid) { return true; }
  public int fill(FluidStack resource, FluidAction action) {
    FluidStack contained = getFluid();
    if (container.getCount() != 1 || resource.isEmpty() || !canFillFluidType(resource)
        || !contained.isEmpty() && !FluidStack.isSameFluidSameComponents(contained, resource)) return 0;
    int filled = Math.min(capacity - contained.getAmount(), resource.getAmount());
    if (action.execute() && filled > 0) setFluid(resource.copyWithAmount(contained.getAmount() + filled));
    return filled;
  }
  public FluidStack drain(FluidStack resource, FluidAction action) {
    return FluidStack.isSameFluidSameComponents(resource, getFluid()) ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
  }
  public FluidStack drain(int maxDrain, FluidAction action) {
    FluidStack contained = getFluid();
    if (container.getCount() != 1 || maxDrain <= 0 || contained.isEmpty() || !canDrainFluidType(contained)) return FluidStack.EMPTY;
    int drained = Math.min(contained.getAmount(), maxDrain);
    if (action.execute()) setFluid(contained.copyWithAmount(contained.getAmount() - drained));
    return contained.copyWithAmount(drained);
  }
}
