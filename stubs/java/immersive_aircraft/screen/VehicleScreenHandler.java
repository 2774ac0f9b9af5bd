// Stand-in for Immersive Aircraft: the menu of a vehicle's inventory.
package immersive_aircraft.screen;

import immersive_aircraft.entity.InventoryVehicleEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class VehicleScreenHandler extends AbstractContainerMenu {
  private final InventoryVehicleEntity vehicle;
  public VehicleScreenHandler(int id, InventoryVehicleEntity vehicle) { super(null, id); this.vehicle = vehicle; }
  public InventoryVehicleEntity getVehicle() { return vehicle; }
  public boolean stillValid(Player player) { return vehicle.stillValid(player); }
  /**
   * Shift-clicking moves nothing in this stub, which always returns an empty stack; the mod's menu
   * moves the stack.
   */
  public ItemStack quickMoveStack(Player player, int slot) { return ItemStack.EMPTY; }
}
