// Stand-in for Immersive Aircraft: a vehicle inventory slot.
package immersive_aircraft.entity.inventory.slots;

public record SlotDescription(String type, int index) {}
