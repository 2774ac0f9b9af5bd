// Stand-in for Minecraft: the built-in registries.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
  private static final Map<ResourceLocation, Registry<?>> ALL = new LinkedHashMap<>();
  public static final Registry<Block> BLOCK = create(Registries.BLOCK, "air");
  public static final Registry<Fluid> FLUID = create(Registries.FLUID, "empty");
  public static final Registry<Item> ITEM = create(Registries.ITEM, "air");
  public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = create(Registries.DATA_COMPONENT_TYPE, null);
  public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE, null);
  public static final Registry<VillagerProfession> VILLAGER_PROFESSION = create(Registries.VILLAGER_PROFESSION, "none");
  public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB, null);
  /**
   * Enchantments sit in a built-in registry here, whereas Minecraft loads them from data packs for
   * each world.
   */
  public static final Registry<Enchantment> ENCHANTMENT = create(Registries.ENCHANTMENT, null);
  private static <T> Registry<T> create(ResourceKey<Registry<T>> key, String defaultId) {
    Registry<T> registry = new Registry<>(key, defaultId == null ? null : ResourceLocation.withDefaultNamespace(defaultId));
    ALL.put(key.location(), registry);
    return registry;
  }
  public static Registry<?> byKey(ResourceLocation key) { return ALL.get(key); }
  public static Iterable<Registry<?>> all() { return ALL.values(); }
}
