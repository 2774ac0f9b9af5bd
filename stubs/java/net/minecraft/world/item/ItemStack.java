// Stand-in for Minecraft: an item, a count and a component map.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(null, 0, new PatchedDataComponentMap(DataComponentMap.EMPTY));
  private final Item item;
  private int count;
  private final PatchedDataComponentMap components;
  public ItemStack(ItemLike item) { this(item, 1); }
  public ItemStack(ItemLike item, int count) { this(item, count, new PatchedDataComponentMap(item.asItem().components())); }
  public ItemStack(ItemLike item, int count, PatchedDataComponentMap components) {
    this.item = item == null ? null : item.asItem();
    this.count = count;
    this.components = components;
  }
  public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
  public Item getItem() { return isEmpty() ? Items.AIR : item; }
  public int getCount() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { this.count = count; }
  public void grow(int n) { count += n; }
  public void shrink(int n) { count -= n; }
  public int getMaxStackSize() { return components.getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
  public boolean is(Item other) { return getItem() == other; }
  public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }
  public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, components.copy()); }
  public ItemStack copyWithCount(int n) { ItemStack copy = copy(); if (!copy.isEmpty()) copy.setCount(n); return copy; }
  public ItemStack split(int n) {
    ItemStack part = copyWithCount(Math.min(n, count));
    shrink(part.getCount());
    return part;
  }
  public DataComponentMap getComponents() { return components; }
  public <T> T get(DataComponentType<? extends T> type) { return components.get(type); }
  public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return components.getOrDefault(type, fallback); }
  public <T> T getOrDefault(java.util.function.Supplier<? extends DataComponentType<? extends T>> type, T fallback) { return getOrDefault(type.get(), fallback); }
  public boolean has(DataComponentType<?> type) { return components.has(type); }
  public <T> T set(DataComponentType<? super T> type, T value) { return components.set(type, value); }
  public <T> T remove(DataComponentType<? extends T> type) { return components.remove(type); }
  public void applyComponents(DataComponentPatch patch) { components.applyPatch(patch); }
  public void applyComponents(DataComponentMap map) { components.setAll(map); }
  /**
   * Skips the check the game runs after applying, which undoes a patch that leaves the stack
   * invalid.
   */
  public void applyComponentsAndValidate(DataComponentPatch patch) { applyComponents(patch); }
  public Component getHoverName() {
    Component name = get(DataComponents.CUSTOM_NAME);
    // Falls straight to the item's name; the game first checks the item-name component.
    return name != null ? name : getItem().getName(this);
  }
  public <T> T getCapability(ItemCapability<T, Void> capability) { return capability.getCapability(this, null); }
  public InteractionResult useOn(UseOnContext context) {
    InteractionResult first = getItem().onItemUseFirst(this, context);
    return first != InteractionResult.PASS ? first : getItem().useOn(context);
  }
  public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
    return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || Objects.equals(a.components.keySet(), b.components.keySet())
        && a.components.keySet().stream().allMatch(t -> Objects.equals(a.get(t), b.get(t))));
  }
  public static boolean listMatches(java.util.List<ItemStack> a, java.util.List<ItemStack> b) {
    if (a.size() != b.size()) return false;
    for (int i = 0; i < a.size(); i++) if (!matches(a.get(i), b.get(i))) return false;
    return true;
  }
  public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
  public String toString() { return getCount() + " " + getItem(); }
}
