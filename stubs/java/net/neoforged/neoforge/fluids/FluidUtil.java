// Stand-in for NeoForge: moving fluid between an item container and a handler.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.*;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

public final class FluidUtil {
  /**
   * Ignores player here; NeoForge plays the fill sound at that player when filling for real.
   */
  public static FluidActionResult tryFillContainer(ItemStack container, IFluidHandler source, int maxAmount, Player player, boolean doFill) {
    return transfer(container, source, maxAmount, doFill, true);
  }
  public static FluidActionResult tryEmptyContainer(ItemStack container, IFluidHandler destination, int maxAmount, Player player, boolean doDrain) {
    return transfer(container, destination, maxAmount, doDrain, false);
  }
  private static FluidActionResult transfer(ItemStack container, IFluidHandler other, int maxAmount, boolean execute, boolean fill) {
    IFluidHandlerItem item = container.copyWithCount(1).getCapability(Capabilities.FluidHandler.ITEM);
    if (item == null) return FluidActionResult.FAILURE;
    IFluidHandler from = fill ? other : item, to = fill ? item : other;
    if (tryFluidTransfer(to, from, maxAmount, false).isEmpty()) return FluidActionResult.FAILURE;
    if (execute) tryFluidTransfer(to, from, maxAmount, true);
    return new FluidActionResult(item.getContainer());
  }
  public static FluidStack tryFluidTransfer(IFluidHandler destination, IFluidHandler source, int maxAmount, boolean doTransfer) {
    FluidStack offered = source.drain(maxAmount, FluidAction.SIMULATE);
    if (offered.isEmpty()) return FluidStack.EMPTY;
    int accepted = destination.fill(offered, FluidAction.SIMULATE);
    if (accepted <= 0) return FluidStack.EMPTY;
    if (!doTransfer) return offered.copyWithAmount(accepted);
    FluidStack drained = source.drain(offered.copyWithAmount(accepted), FluidAction.EXECUTE);
    destination.fill(drained, FluidAction.EXECUTE);
    // Returns what was drained; NeoForge returns the amount the destination actually took.
    return drained;
  }
}
