// Stand-in for Minecraft: something that trades with a player.
package net.minecraft.world.item.trading;

import net.minecraft.world.entity.player.Player;

public interface Merchant {
  Player getTradingPlayer();
  void setTradingPlayer(Player player);
  MerchantOffers getOffers();
  void overrideOffers(MerchantOffers offers);
  void notifyTrade(MerchantOffer offer);
  int getVillagerXp();
  void overrideXp(int xp);
  boolean showProgressBar();
  boolean isClientSide();
  default boolean canRestock() { return false; }
  default boolean stillValid(Player player) { return getTradingPlayer() == player; }
}
