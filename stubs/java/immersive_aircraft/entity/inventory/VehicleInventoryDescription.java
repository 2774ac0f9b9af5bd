// Stand-in for Immersive Aircraft: the typed slots of a vehicle inventory.
package immersive_aircraft.entity.inventory;

import immersive_aircraft.entity.inventory.slots.SlotDescription;
import java.util.*;

public class VehicleInventoryDescription {
  public static final String BOILER = "boiler";
  public final List<SlotDescription> slots = new ArrayList<>();
  public VehicleInventoryDescription addSlot(String type) { slots.add(new SlotDescription(type, slots.size())); return this; }
  public List<SlotDescription> getSlots(String type) { return slots.stream().filter(s -> s.type().equals(type)).toList(); }
}
