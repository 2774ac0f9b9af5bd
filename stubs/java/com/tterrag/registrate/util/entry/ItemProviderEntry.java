// Stand-in for Registrate: an item entry.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.item.ItemStack;

public record ItemProviderEntry<R, T extends R>(net.minecraft.resources.ResourceLocation getId) {
  public ItemStack asStack() { return new ItemStack(net.minecraft.core.registries.BuiltInRegistries.ITEM.get(getId)); }
}
