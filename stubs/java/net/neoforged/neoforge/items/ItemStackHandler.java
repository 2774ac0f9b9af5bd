// Stand-in for NeoForge: an item handler over a list of stacks.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
  protected final NonNullList<ItemStack> stacks;
  public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }
  public int getSlots() { return stacks.size(); }
  public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
  public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); onContentsChanged(slot); }
  protected void onContentsChanged(int slot) { }
  public ItemStack extractItem(int slot, int amount, boolean simulate) {
    ItemStack existing = stacks.get(slot);
    // Nothing here limits an extraction to the stack's maximum size, unlike NeoForge's
    // ItemStackHandler, which takes at most getMaxStackSize items per call.
    int n = Math.min(amount, existing.getCount());
    if (n <= 0) return ItemStack.EMPTY;
    if (!simulate) setStackInSlot(slot, existing.copyWithCount(existing.getCount() - n));
    return existing.copyWithCount(n);
  }
}
