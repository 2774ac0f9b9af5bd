// Stand-in for Minecraft: a plain container of a fixed size.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
  private final NonNullList<ItemStack> items;
  public int changes;
  public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }
  public int getContainerSize() { return items.size(); }
  public ItemStack getItem(int slot) { return items.get(slot); }
  public void setItem(int slot, ItemStack stack) { items.set(slot, stack); setChanged(); }
  /**
   * Counts calls instead of notifying listeners as Minecraft's does.
   */
  public void setChanged() { changes++; }
}
