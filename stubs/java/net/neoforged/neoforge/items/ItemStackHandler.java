// Stand-in for NeoForge: an item handler over a list of stacks.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
  protected final NonNullList<ItemStack> stacks;

  public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }

  @Override public int getSlots() { return stacks.size(); }
  @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
  @Override public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); onContentsChanged(slot); }
  @Override public int getSlotLimit(int slot) { return 99; }
  @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
  protected void onContentsChanged(int slot) { }

  @Override
  public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
    ItemStack existing = stacks.get(slot);
    if (stack.isEmpty() || !isItemValid(slot, stack) || !existing.isEmpty() && !ItemStack.isSameItemSameComponents(existing, stack)) return stack;
    int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount();
    int n = Math.min(room, stack.getCount());
    if (n <= 0) return stack;
    if (!simulate) setStackInSlot(slot, stack.copyWithCount(existing.getCount() + n));
    return stack.copyWithCount(stack.getCount() - n);
  }

  @Override
  public ItemStack extractItem(int slot, int amount, boolean simulate) {
    ItemStack existing = stacks.get(slot);
    int n = Math.min(amount, existing.getCount());
    if (n <= 0) return ItemStack.EMPTY;
    if (!simulate) setStackInSlot(slot, existing.copyWithCount(existing.getCount() - n));
    return existing.copyWithCount(n);
  }
}
