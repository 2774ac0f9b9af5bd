// Stand-in for Minecraft: the vanilla item components used here.
package net.minecraft.core.component;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
  public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data");
  public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size");
  public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
  public static final DataComponentType<Component> ITEM_NAME = register("item_name");
  public static final DataComponentType<List<Component>> LORE = register("lore");
  public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments");
  public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = register("stored_enchantments");
  public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = register("written_book_content");
  public static final DataComponentType<BundleContents> BUNDLE_CONTENTS = register("bundle_contents");
  public static final DataComponentType<ItemContainerContents> CONTAINER = register("container");
  private static <T> DataComponentType<T> register(String name) {
    // Each type is registered with no codec, so codec() gives null, unlike Minecraft's versions of
    // these components, which carry persistent codecs.
    return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, DataComponentType.<T>builder().build());
  }
}
