// Stand-in for Minecraft: the items of a container item.
package net.minecraft.world.item.component;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
  public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
  private final List<ItemStack> items;
  private ItemContainerContents(List<ItemStack> items) { this.items = items; }
  public static ItemContainerContents fromItems(List<ItemStack> items) {
    int size = items.size();
    while (size > 0 && items.get(size - 1).isEmpty()) size--;
    List<ItemStack> copy = new ArrayList<>();
    for (int i = 0; i < size; i++) copy.add(items.get(i).copy());
    return new ItemContainerContents(copy);
  }
  public Stream<ItemStack> stream() { return items.stream().map(ItemStack::copy); }
  public boolean equals(Object o) { return o instanceof ItemContainerContents c && ItemStack.listMatches(items, c.items); }
  /**
   * The hash here is only the stack count, whereas the game hashes each stored stack.
   */
  public int hashCode() { return items.size(); }
}
