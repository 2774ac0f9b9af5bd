// Stand-in for Minecraft: a trading mob: its offers, trading player and saved offers.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends LivingEntity implements Merchant {
  protected MerchantOffers offers;
  private Player tradingPlayer;
  protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }
  protected abstract void updateTrades();
  public MerchantOffers getOffers() {
    if (offers == null) {
      offers = new MerchantOffers();
      updateTrades();
    }
    return offers;
  }
  public void setOffers(MerchantOffers offers) { this.offers = offers; }
  public void overrideOffers(MerchantOffers offers) { this.offers = offers; }
  public Player getTradingPlayer() { return tradingPlayer; }
  public void setTradingPlayer(Player player) { tradingPlayer = player; }
  /**
   * Only counts a use; Minecraft also rewards trade xp and fires trade triggers.
   */
  public void notifyTrade(MerchantOffer offer) { offer.increaseUses(); }
  public boolean showProgressBar() { return true; }
  public boolean isClientSide() { return level().isClientSide; }
  public void readAdditionalSaveData(CompoundTag tag) {
    if (tag.contains("Offers")) offers = MerchantOffers.load(tag.getCompound("Offers"));
  }
  public void addAdditionalSaveData(CompoundTag tag) { if (offers != null && !offers.isEmpty()) tag.put("Offers", offers.createTag()); }
}
