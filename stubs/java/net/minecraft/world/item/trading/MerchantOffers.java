// Stand-in for Minecraft: a merchant's list of offers.
package net.minecraft.world.item.trading;

import java.util.ArrayList;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class MerchantOffers extends ArrayList<MerchantOffer> {
  public MerchantOffer getRecipeFor(ItemStack a, ItemStack b, int hint) {
    // If the hinted offer fails, this stub scans the whole list, while Minecraft returns null when
    // the hint is above zero.
    if (hint >= 0 && hint < size() && get(hint).satisfiedBy(a, b)) return get(hint);
    for (MerchantOffer offer : this) if (offer.satisfiedBy(a, b)) return offer;
    return null;
  }
  public CompoundTag createTag() {
    ListTag recipes = new ListTag();
    forEach(offer -> recipes.add(offer.createTag()));
    CompoundTag tag = new CompoundTag();
    tag.put("Recipes", recipes);
    return tag;
  }
  public static MerchantOffers load(CompoundTag tag) {
    MerchantOffers offers = new MerchantOffers();
    for (Tag recipe : tag.getList("Recipes", Tag.TAG_COMPOUND)) {
      MerchantOffer offer = MerchantOffer.load((CompoundTag) recipe);
      if (offer != null) offers.add(offer);
    }
    return offers;
  }
}
