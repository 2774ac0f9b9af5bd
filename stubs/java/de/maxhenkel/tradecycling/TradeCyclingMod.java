// Stand-in for TradeCycling: rebuilds a never-traded merchant's offers.
package de.maxhenkel.tradecycling;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MerchantMenu;

public class TradeCyclingMod {
  public static void onCycleTrades(ServerPlayer player) {
    if (player.containerMenu instanceof MerchantMenu m && m.getTraderXp() <= 0) {
      m.setOffers(null);
      player.sendMerchantOffers(m.containerId, m.getOffers(), m.getTraderLevel(), 0, true, true);
    }
  }
}
