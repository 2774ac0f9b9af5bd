// Stand-in for Minecraft: the vanilla items used here.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.*;

public final class Items {
  public static final Item AIR = block(Blocks.AIR, "air");
  public static final Item STONE = block(Blocks.STONE, "stone");
  public static final Item TORCH = block(Blocks.TORCH, "torch");
  public static final Item CHEST = block(Blocks.CHEST, "chest");
  /**
   * A plain Item here; in the game the shulker box is a block item, so BlockItem.BY_BLOCK has no
   * entry for it in this stub.
   */
  public static final Item SHULKER_BOX = register("shulker_box", new Item(new Item.Properties().stacksTo(1)));
  public static final Item BUNDLE = register("bundle", new Item(new Item.Properties().stacksTo(1)));
  public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
  public static final Item GOLD_NUGGET = register("gold_nugget", new Item(new Item.Properties()));
  public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
  public static final Item PAPER = register("paper", new Item(new Item.Properties()));
  public static final Item BOOK = register("book", new Item(new Item.Properties()));
  public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties().stacksTo(1)));
  public static final Item WRITTEN_BOOK = register("written_book", new Item(new Item.Properties().stacksTo(16)));
  public static final Item ENDER_EYE = register("ender_eye", new Item(new Item.Properties()));
  public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item(new Item.Properties().stacksTo(1)));
  private static Item block(Block block, String id) { return register(id, new BlockItem(block, new Item.Properties())); }
  public static Item register(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, id, item); }
}
