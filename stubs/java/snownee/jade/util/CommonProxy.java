// Stand-in for Jade: finds the inventory of a looked-at block.
package snownee.jade.util;

import net.minecraft.world.Container;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import snownee.jade.api.*;

public final class CommonProxy {
  public static IItemHandler findItemHandler(Accessor<?> a) {
    return a instanceof BlockAccessor b ? b.getLevel().getCapability(Capabilities.ItemHandler.BLOCK, b.getPosition(), null) : null;
  }
  public static Container findContainer(Accessor<?> a) {
    return a instanceof BlockAccessor b && b.getBlockEntity() instanceof Container c ? c : null;
  }
}
