// Stand-in for EMI: a stack, reduced to its item.
package dev.emi.emi.api.stack;

import net.minecraft.world.item.Item;

public record EmiStack(Item item) {
  public static EmiStack of(net.minecraft.world.item.ItemStack s) { return new EmiStack(s.getItem()); }
  public net.minecraft.resources.ResourceLocation getId() { return net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item); }
}
