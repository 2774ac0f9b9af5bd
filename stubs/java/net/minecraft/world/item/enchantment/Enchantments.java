// Stand-in for Minecraft: vanilla enchantments used here.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;

public final class Enchantments {
  public static final ResourceKey<Enchantment> MENDING = register("mending", 1), UNBREAKING = register("unbreaking", 3);
  /**
   * Registers in a built-in registry, whereas Minecraft loads enchantments from data packs.
   */
  private static ResourceKey<Enchantment> register(String name, int maxLevel) {
    Registry.register(BuiltInRegistries.ENCHANTMENT, name, new Enchantment(
        Component.translatableWithFallback("enchantment.minecraft." + name, Item.titleCase(name)), maxLevel));
    return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
  }
}
