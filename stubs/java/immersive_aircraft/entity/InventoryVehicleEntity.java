// Stand-in for Immersive Aircraft: a vehicle with an inventory and its menu.
package immersive_aircraft.entity;

import immersive_aircraft.entity.inventory.VehicleInventoryDescription;
import immersive_aircraft.screen.VehicleScreenHandler;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class InventoryVehicleEntity extends Entity implements MenuProvider {
  private final VehicleInventoryDescription slots;
  private final Container inventory;
  public InventoryVehicleEntity(EntityType<?> type, Level level, VehicleInventoryDescription slots) {
    super(type, level);
    this.slots = slots;
    inventory = new SimpleContainer(slots.slots.size());
  }
  public VehicleInventoryDescription getInventoryDescription() { return slots; }
  public Container getInventory() { return inventory; }
  public void openInventory(ServerPlayer player) { player.openMenu(this); }
  public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) { return new VehicleScreenHandler(id, this); }
  public boolean stillValid(Player player) { return isAlive() && player.distanceToSqr(this) < 64; }
}
