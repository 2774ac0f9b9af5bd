// Stand-in for Minecraft: a creative inventory tab and the items it lists.
package net.minecraft.world.item;

import java.util.*;

public class CreativeModeTab {
  private final List<ItemStack> displayItems = new ArrayList<>();
  public List<ItemStack> getDisplayItems() { return displayItems; }
}
