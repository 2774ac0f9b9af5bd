// Stand-in for Small Ships: opens a ship's cargo menu.
package com.talhanation.smallships.world.inventory;

import com.talhanation.smallships.world.entity.ship.ContainerShip;
import net.minecraft.world.entity.player.Player;

public final class ContainerUtility {
  public static void openShipMenu(Player player, ContainerShip ship) { player.openMenu(ship); }
}
