// Stand-in for NeoForge: the mod-bus event where capability providers are registered.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
  public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider, ItemLike... items) {
    for (ItemLike item : items) capability.providers.put(item.asItem(), provider);
  }
  /**
   * Registering a block again replaces its provider in this stub; NeoForge keeps every provider
   * and asks each in order.
   */
  public <T, C> void registerBlock(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider, Block... blocks) {
    for (Block block : blocks) capability.providers.put(block, provider);
  }
}
