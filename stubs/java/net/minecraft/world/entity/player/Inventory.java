// Stand-in for Minecraft: a player's inventory: 36 main slots, 4 armour slots and the off hand.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
  public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
  public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
  public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
  private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
  public final Player player;
  public int selected;
  public int changes;
  public Inventory(Player player) { this.player = player; }
  public ItemStack getSelected() { return items.get(selected); }
  public int getContainerSize() { return 41; }
  public ItemStack getItem(int slot) {
    for (NonNullList<ItemStack> list : compartments) {
      if (slot < list.size()) return list.get(slot);
      slot -= list.size();
    }
    return ItemStack.EMPTY;
  }
  public void setItem(int slot, ItemStack stack) {
    for (NonNullList<ItemStack> list : compartments) {
      if (slot < list.size()) { list.set(slot, stack); return; }
      slot -= list.size();
    }
  }
  public void setChanged() { changes++; }
  /**
   * Merges in index order; the game's inventory tries the selected and off-hand slots first.
   */
  public boolean add(ItemStack stack) {
    for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
      for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
        ItemStack slot = items.get(i);
        if (pass == 0 && !slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
          int n = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
          slot.grow(n);
          stack.shrink(n);
        } else if (pass == 1 && slot.isEmpty()) {
          items.set(i, stack.split(stack.getMaxStackSize()));
        }
      }
    }
    setChanged();
    return stack.isEmpty();
  }
  /**
   * A part that does not fit is kept nowhere; the game drops it into the world.
   */
  public void placeItemBackInInventory(ItemStack stack) { add(stack); }
}
