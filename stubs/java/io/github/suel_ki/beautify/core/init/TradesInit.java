// Stand-in for Beautify: botanist trades.
package io.github.suel_ki.beautify.core.init;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;

public class TradesInit {
  public static final VillagerProfession BOTANIST = VillagerProfession.register("beautify:botanist");
  public static void addCustomTrades(net.neoforged.neoforge.event.village.VillagerTradesEvent event) {
    // Adds one trade for every profession; Beautify adds trades only for its botanist.
    event.getTrades().get(1).add((t, r) -> new MerchantOffer(new ItemCost(Items.EMERALD, 1), new ItemStack(Items.TORCH, 4), 16, 2, 0));
  }
}
