// Stand-in for Minecraft: one trade: costs, result, uses, xp and price adjustments.
package net.minecraft.world.item.trading;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public class MerchantOffer {
  private final ItemCost baseCostA;
  private final Optional<ItemCost> costB;
  private final ItemStack result;
  private int uses, maxUses, xp, demand, specialPriceDiff;
  private float priceMultiplier;
  public MerchantOffer(ItemCost costA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier, int demand) {
    this.baseCostA = costA;
    this.costB = costB;
    this.result = result;
    this.uses = uses;
    this.maxUses = maxUses;
    this.xp = xp;
    this.priceMultiplier = priceMultiplier;
    this.demand = demand;
  }
  public MerchantOffer(ItemCost costA, ItemStack result, int maxUses, int xp, float priceMultiplier) { this(costA, Optional.empty(), result, 0, maxUses, xp, priceMultiplier, 0); }
  public ItemCost getItemCostA() { return baseCostA; }
  public Optional<ItemCost> getItemCostB() { return costB; }
  public ItemStack getCostA() {
    int base = baseCostA.count();
    int raise = Math.max(0, (int) Math.floor(base * demand * priceMultiplier));
    return baseCostA.itemStack().copyWithCount(Math.clamp(base + raise + specialPriceDiff, 1, baseCostA.itemStack().getMaxStackSize()));
  }
  public ItemStack getCostB() { return costB.map(c -> c.itemStack().copy()).orElse(ItemStack.EMPTY); }
  public ItemStack getResult() { return result; }
  public ItemStack assemble() { return result.copy(); }
  public int getUses() { return uses; }
  public int getMaxUses() { return maxUses; }
  public int getXp() { return xp; }
  public int getDemand() { return demand; }
  public float getPriceMultiplier() { return priceMultiplier; }
  public int getSpecialPriceDiff() { return specialPriceDiff; }
  public void setSpecialPriceDiff(int diff) { specialPriceDiff = diff; }
  public void resetSpecialPriceDiff() { specialPriceDiff = 0; }
  public void increaseUses() { uses++; }
  public boolean isOutOfStock() { return uses >= maxUses; }
  public boolean satisfiedBy(ItemStack a, ItemStack b) {
    return baseCostA.test(a) && a.getCount() >= getCostA().getCount()
        && costB.map(c -> c.test(b) && b.getCount() >= c.count()).orElse(b.isEmpty());
  }
  public CompoundTag createTag() {
    CompoundTag tag = new CompoundTag();
    tag.put("buy", costTag(baseCostA));
    costB.ifPresent(c -> tag.put("buyB", costTag(c)));
    // Saves only the result's id and count, unlike Minecraft, which also saves its data
    // components.
    tag.put("sell", itemTag(BuiltInRegistries.ITEM.getKey(result.getItem()), result.getCount()));
    tag.putInt("uses", uses);
    tag.putInt("maxUses", maxUses);
    // Always true in this stub; Minecraft writes the offer's own reward-experience flag, which
    // this stub does not keep.
    tag.putBoolean("rewardExp", true);
    tag.putInt("xp", xp);
    tag.putFloat("priceMultiplier", priceMultiplier);
    tag.putInt("specialPrice", specialPriceDiff);
    tag.putInt("demand", demand);
    return tag;
  }
  /**
   * Drops the cost's component predicate, which Minecraft saves along with the id and count.
   */
  private static CompoundTag costTag(ItemCost cost) { return itemTag(BuiltInRegistries.ITEM.getKey(cost.item().value()), cost.count()); }
  private static CompoundTag itemTag(ResourceLocation id, int count) {
    CompoundTag tag = new CompoundTag();
    tag.putString("id", id.toString());
    tag.putInt("count", count);
    return tag;
  }
  public static MerchantOffer load(CompoundTag tag) {
    try {
      Optional<ItemCost> b = tag.contains("buyB") ? Optional.of(readCost(tag.getCompound("buyB"))) : Optional.empty();
      CompoundTag sell = tag.getCompound("sell");
      MerchantOffer offer = new MerchantOffer(readCost(tag.getCompound("buy")), b,
          new ItemStack(item(sell), sell.contains("count") ? sell.getInt("count") : 1), tag.getInt("uses"),
          tag.getInt("maxUses"), tag.getInt("xp"), tag.getFloat("priceMultiplier"), tag.getInt("demand"));
      offer.specialPriceDiff = tag.getInt("specialPrice");
      return offer;
    } catch (IllegalArgumentException invalid) {
      return null;
    }
  }
  private static ItemCost readCost(CompoundTag tag) { return new ItemCost(item(tag), tag.contains("count") ? tag.getInt("count") : 1); }
  private static Item item(CompoundTag tag) { return BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))); }
}
