// Stand-in for Enchanted Outlines: outlines.
package com.enchantedoutlines.mod.outline;

public class ColorResolver {
  public static float armorThickness(net.minecraft.world.item.ItemStack stack) {
    return stack.has(net.minecraft.core.component.DataComponents.ENCHANTMENTS) ? 2F : 1F;
  }
}
