// Stand-in for Minecraft: the items inside a bundle.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.item.ItemStack;

public final class BundleContents {
  private final List<ItemStack> items;
  public BundleContents(List<ItemStack> items) { this.items = items.stream().map(ItemStack::copy).toList(); }
  public Stream<ItemStack> itemCopyStream() { return items.stream().map(ItemStack::copy); }
  public boolean equals(Object o) { return o instanceof BundleContents b && ItemStack.listMatches(items, b.items); }
  /**
   * The hash here is only the number of stacks, whereas the game's bundle contents hash every
   * stack.
   */
  public int hashCode() { return items.size(); }
}
