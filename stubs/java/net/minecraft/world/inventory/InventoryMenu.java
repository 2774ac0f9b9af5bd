// Stand-in for Minecraft: the player's own inventory screen.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
  public InventoryMenu(Inventory inventory, boolean active, Player owner) {
    super(MenuType.INVENTORY, 0);
    // Slot i is inventory slot i; the game's menu adds crafting slots.
    for (int i = 0; i < inventory.getContainerSize(); i++) addSlot(new Slot(inventory, i, 0, 0));
  }
  public boolean stillValid(Player player) { return true; }
  public ItemStack quickMoveStack(Player player, int slot) { return ItemStack.EMPTY; }
}
