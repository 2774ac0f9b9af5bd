// Stand-in for Minecraft: an item kind, with its use hooks and tooltip.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.flag.FeatureElement;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike, FeatureElement {
  private final PatchedDataComponentMap components = new PatchedDataComponentMap(DataComponentMap.EMPTY);
  public Item(Properties properties) { components.set(DataComponents.MAX_STACK_SIZE, properties.maxStackSize); }
  public Item asItem() { return this; }
  public DataComponentMap components() { return components; }
  public Holder.Reference<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }
  public String getDescriptionId() {
    ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
    return "item." + id.getNamespace() + "." + id.getPath();
  }
  /**
   * The title-cased path is a fallback the game's name lacks; there an untranslated key shows as
   * the key itself.
   */
  public Component getName(ItemStack stack) { return Component.translatableWithFallback(getDescriptionId(), titleCase(BuiltInRegistries.ITEM.getKey(this).getPath())); }
  public static String titleCase(String path) {
    StringBuilder name = new StringBuilder();
    for (String word : path.split("_")) if (!word.isEmpty())
      name.append(name.isEmpty() ? "" : " ").append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
    return name.toString();
  }
  public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }
  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
  public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) { }
  public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
  public interface TooltipContext {
    TooltipContext EMPTY = new TooltipContext() { };
  }
  public static class Properties {
    int maxStackSize = 64;
    public Properties stacksTo(int size) { maxStackSize = size; return this; }
  }
}
