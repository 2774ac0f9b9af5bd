// Stand-in for TradeCycling: Visible Traders support.
package de.maxhenkel.tradecycling.compatibility;

import net.minecraft.world.entity.npc.Villager;

public class VisibleTraders {
  public static void forceTradeGeneration(Villager villager) { villager.getOffers(); }
}
