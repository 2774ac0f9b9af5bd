// Stand-in for NeoForge: the mod-bus event that fills a creative tab.
package net.neoforged.neoforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
  private final CreativeModeTab tab;
  private final ResourceKey<CreativeModeTab> tabKey;
  public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
    this.tab = tab;
    this.tabKey = tabKey;
  }
  public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
  public void accept(ItemLike item) { accept(new ItemStack(item)); }
  /**
   * Adds only to the display list here; NeoForge also adds it to the search tab by default.
   */
  public void accept(ItemStack stack) { tab.getDisplayItems().add(stack); }
}
