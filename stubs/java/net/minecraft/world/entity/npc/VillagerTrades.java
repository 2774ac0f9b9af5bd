// Stand-in for Minecraft: the trades each profession offers by level.
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.*;
import java.util.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.ItemLike;

public final class VillagerTrades {
  /**
   * Filled only at level 1 and only for librarian and farmer; the game's table covers levels 1 to
   * 5 of each trading profession.
   */
  public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> TRADES = new HashMap<>();
  static {
    Int2ObjectMap<ItemListing[]> librarian = new Int2ObjectOpenHashMap<>();
    librarian.put(1, new ItemListing[] {buy(Items.PAPER, 24), sell(Items.BOOK, 12, Items.ENCHANTED_BOOK), sell(null, 9, Items.BOOK), sell(null, 1, Items.PAPER)});
    TRADES.put(VillagerProfession.LIBRARIAN, librarian);
    Int2ObjectMap<ItemListing[]> farmer = new Int2ObjectOpenHashMap<>();
    farmer.put(1, new ItemListing[] {buy(Items.STONE, 20), sell(null, 1, Items.DIAMOND)});
    TRADES.put(VillagerProfession.FARMER, farmer);
  }
  private static ItemListing buy(ItemLike item, int count) {
    return (trader, random) -> new MerchantOffer(new ItemCost(item, count), new ItemStack(Items.EMERALD), 16, 2, 0.05F);
  }
  private static ItemListing sell(ItemLike second, int emeralds, ItemLike result) {
    return (trader, random) -> new MerchantOffer(new ItemCost(Items.EMERALD, emeralds), Optional.ofNullable(second).map(i -> new ItemCost(i, 1)),
        new ItemStack(result), 0, 12, 1, 0.2F, 0);
  }
  public interface ItemListing {
    MerchantOffer getOffer(Entity trader, RandomSource random);
  }
}
