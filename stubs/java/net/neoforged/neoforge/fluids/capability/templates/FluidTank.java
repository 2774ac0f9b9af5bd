// Stand-in for NeoForge: a single tank of a capacity, for blocks.
package net.neoforged.neoforge.fluids.capability.templates;

import java.util.function.Predicate;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
  protected final Predicate<FluidStack> validator;
  protected FluidStack fluid = FluidStack.EMPTY;
  protected int capacity;
  public FluidTank(int capacity) { this(capacity, e -> true); }
  public FluidTank(int capacity, Predicate<FluidStack> validator) {
    this.capacity = capacity;
    this.validator = validator;
  }
  public FluidStack getFluid() { return fluid; }
  public void setFluid(FluidStack stack) { fluid = stack; }
  public int getFluidAmount() { return fluid.getAmount(); }
  public int fill(FluidStack resource, FluidAction action) {
    if (resource.isEmpty() || !validator.test(resource) || !fluid.isEmpty() && !FluidStack.isSameFluidSameComponents(fluid, resource)) return 0;
    int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
    // Writes a new copy of the stack and has no change hook, unlike NeoForge's FluidTank, which
    // grows or sets the held stack in place and then calls onContentsChanged.
    if (action.execute() && filled > 0) fluid = resource.copyWithAmount(fluid.getAmount() + filled);
    return filled;
  }
  public FluidStack drain(FluidStack resource, FluidAction action) {
    return FluidStack.isSameFluidSameComponents(resource, fluid) ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
  }
  public FluidStack drain(int maxDrain, FluidAction action) {
    int drained = Math.min(fluid.getAmount(), maxDrain);
    FluidStack out = fluid.copyWithAmount(drained);
    if (action.execute() && drained > 0) fluid = fluid.copyWithAmount(fluid.getAmount() - drained);
    return drained > 0 ? out : FluidStack.EMPTY;
  }
}
