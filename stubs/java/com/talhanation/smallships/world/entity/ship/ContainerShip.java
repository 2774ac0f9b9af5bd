// Stand-in for Small Ships: a ship with cargo and its menu.
package com.talhanation.smallships.world.entity.ship;

import com.talhanation.smallships.world.inventory.ContainerUtility;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ContainerShip extends Ship implements MenuProvider {
  public ContainerShip(EntityType<?> type, Level level) { super(type, level); }
  public void openCustomInventoryScreen(Player player) { if (!level().isClientSide) ContainerUtility.openShipMenu(player, this); }
  public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
    return new AbstractContainerMenu(null, id) {
      public boolean stillValid(Player p) { return ContainerShip.this.stillValid(p); }
      public ItemStack quickMoveStack(Player p, int slot) { return ItemStack.EMPTY; }
    };
  }
  public boolean stillValid(Player player) { return isAlive() && player.distanceToSqr(this) < 64; }
}
