// Stand-in for NeoForge: slots of items, with insert and extract.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
  int getSlots();
  ItemStack getStackInSlot(int slot);
  ItemStack extractItem(int slot, int amount, boolean simulate);
}
