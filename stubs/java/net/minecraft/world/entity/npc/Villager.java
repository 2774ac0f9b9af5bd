// Stand-in for Minecraft: a villager: profession, level, xp, brain. It also carries TradeCycling's invoker, which that mod adds by mixin.
package net.minecraft.world.entity.npc;

import de.maxhenkel.tradecycling.mixin.VillagerAccessor;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager implements VillagerAccessor {
  private final Brain<Villager> brain = new Brain<>();
  private VillagerData data = new VillagerData(VillagerProfession.NONE, 1);
  private int villagerXp;
  public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }
  public VillagerData getVillagerData() { return data; }
  public void setVillagerData(VillagerData data) { this.data = data; }
  public Brain<Villager> getBrain() { return brain; }
  public int getVillagerXp() { return villagerXp; }
  public void overrideXp(int xp) { villagerXp = xp; }
  public boolean canRestock() { return true; }
  protected void updateTrades() {
    var levels = VillagerTrades.TRADES.get(data.getProfession());
    if (levels == null || !levels.containsKey(data.getLevel())) return;
    List<VillagerTrades.ItemListing> listings = new ArrayList<>(Arrays.asList(levels.get(data.getLevel())));
    for (int i = 0; i < 2 && !listings.isEmpty(); i++) {
      MerchantOffer offer = listings.remove(random.nextInt(listings.size())).getOffer(this, random);
      if (offer != null) offers.add(offer);
    }
  }
  /**
   * Only clears each offer's special price and ignores the player, whereas the game adjusts prices
   * by the player's reputation.
   */
  private void updateSpecialPrices(Player player) { for (MerchantOffer offer : getOffers()) offer.resetSpecialPriceDiff(); }
  public void invokeUpdateSpecialPrices(Player player) { updateSpecialPrices(player); }
  /**
   * Reads back only Xp; the game also restores offers and villager data.
   */
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    villagerXp = tag.getInt("Xp");
  }
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putInt("Xp", villagerXp);
  }
}
