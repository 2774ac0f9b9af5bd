// Stand-in for NeoForge: something that holds fluid in tanks.
package net.neoforged.neoforge.fluids.capability;

import net.neoforged.neoforge.fluids.FluidStack;

public interface IFluidHandler {
  enum FluidAction {
    EXECUTE, SIMULATE;
    public boolean execute() { return this == EXECUTE; }
  }
  int fill(FluidStack resource, FluidAction action);
  FluidStack drain(FluidStack resource, FluidAction action);
  FluidStack drain(int maxDrain, FluidAction action);
}
