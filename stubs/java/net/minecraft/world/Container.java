// Stand-in for Minecraft: a numbered set of item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
  int getContainerSize();
  ItemStack getItem(int slot);
  void setItem(int slot, ItemStack stack);
  void setChanged();
  default ItemStack removeItemNoUpdate(int slot) {
    ItemStack old = getItem(slot);
    setItem(slot, ItemStack.EMPTY);
    return old;
  }
  /**
   * Minecraft's Container leaves this abstract; this default splits the slot's stack.
   */
  default ItemStack removeItem(int slot, int count) {
    ItemStack part = getItem(slot).split(count);
    if (!part.isEmpty()) setChanged();
    return part;
  }
  default boolean stillValid(Player player) { return true; }
  default boolean isEmpty() {
    for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
    return true;
  }
}
