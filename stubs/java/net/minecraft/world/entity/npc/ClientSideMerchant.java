// Stand-in for Minecraft: the merchant a client builds for the trading screen.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.*;

public class ClientSideMerchant implements Merchant {
  private final Player source;
  private MerchantOffers offers = new MerchantOffers();
  private int xp;
  public ClientSideMerchant(Player source) { this.source = source; }
  public Player getTradingPlayer() { return source; }
  public void setTradingPlayer(Player player) { }
  public MerchantOffers getOffers() { return offers; }
  public void overrideOffers(MerchantOffers offers) { this.offers = offers; }
  public void notifyTrade(MerchantOffer offer) { offer.increaseUses(); }
  public int getVillagerXp() { return xp; }
  public void overrideXp(int xp) { this.xp = xp; }
  public boolean showProgressBar() { return true; }
  public boolean isClientSide() { return true; }
}
