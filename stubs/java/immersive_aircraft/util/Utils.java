// Stand-in for Immersive Aircraft: item fuel times.
package immersive_aircraft.util;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public final class Utils {
  public static int getFuelTime(ItemStack stack) {
    // Only coal and charcoal burn in this stub; the mod uses furnace fuel times.
    return switch (BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()) {
      case "minecraft:coal", "minecraft:charcoal" -> 1600;
      default -> 0;
    };
  }
}
