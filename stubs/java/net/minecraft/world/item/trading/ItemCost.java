// Stand-in for Minecraft: what a trade asks for: an item, a count and expected components.
package net.minecraft.world.item.trading;

import java.util.function.UnaryOperator;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPredicate;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public record ItemCost(Holder<Item> item, int count, DataComponentPredicate components, ItemStack itemStack) {
  public ItemCost(ItemLike item, int count) { this(item.asItem().builtInRegistryHolder(), count, DataComponentPredicate.EMPTY); }
  public ItemCost(Holder<Item> item, int count, DataComponentPredicate components) { this(item, count, components, stackOf(item, count, components)); }
  public ItemCost {
    if (item.value() == Items.AIR || count < 1) throw new IllegalArgumentException("Trade cost must be a real item: " + item.value() + " x" + count);
  }
  private static ItemStack stackOf(Holder<Item> item, int count, DataComponentPredicate components) {
    ItemStack stack = new ItemStack(item.value(), count);
    components.expected().forEach((type, value) -> stack.set((net.minecraft.core.component.DataComponentType) type, value));
    return stack;
  }
  public ItemCost withComponents(UnaryOperator<DataComponentPredicate.Builder> components) {
    return new ItemCost(item, count, components.apply(DataComponentPredicate.builder()).build());
  }
  public boolean test(ItemStack stack) { return stack.is(item) && components.test(stack.getComponents()); }
}
