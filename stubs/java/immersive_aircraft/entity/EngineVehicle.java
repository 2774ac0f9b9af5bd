// Stand-in for Immersive Aircraft: a vehicle burning fuel items from its boiler slots.
package immersive_aircraft.entity;

import immersive_aircraft.entity.inventory.VehicleInventoryDescription;
import immersive_aircraft.util.Utils;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EngineVehicle extends InventoryVehicleEntity {
  private final int[] fuel;
  public EngineVehicle(EntityType<?> type, Level level, VehicleInventoryDescription slots) {
    super(type, level, slots);
    fuel = new int[slots.getSlots(VehicleInventoryDescription.BOILER).size()];
  }
  public int getFuel(int i) { return fuel[i]; }
  public void refuel(int i) {
    ItemStack stack = getInventory().getItem(getInventoryDescription().getSlots(VehicleInventoryDescription.BOILER).get(i).index());
    int time = Utils.getFuelTime(stack);
    if (!level().isClientSide && fuel[i] <= 0 && time > 0) {
      fuel[i] += time;
      stack.shrink(1);
    }
  }
}
