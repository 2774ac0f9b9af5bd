// Stand-in for NeoForge: the capabilities used here.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.*;
import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {
  public static final class FluidHandler {
    /**
     * Made with no name here; NeoForge creates each capability under a resource location.
     */
    public static final BlockCapability<IFluidHandler, Direction> BLOCK = new BlockCapability<>();
    public static final ItemCapability<IFluidHandlerItem, Void> ITEM = new ItemCapability<>();
  }
  public static final class ItemHandler {
    public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>();
    public static final ItemCapability<IItemHandler, Void> ITEM = new ItemCapability<>();
  }
  public static final class EnergyStorage {
    public static final BlockCapability<IEnergyStorage, Direction> BLOCK = new BlockCapability<>();
  }
}
