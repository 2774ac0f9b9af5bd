// Stand-in for Minecraft: the trade slots: two payments and the result.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.*;

public class MerchantContainer extends SimpleContainer {
  private final Merchant merchant;
  private int selectionHint;
  public MerchantContainer(Merchant merchant) {
    super(3);
    this.merchant = merchant;
  }
  public void setItem(int slot, ItemStack stack) {
    super.setItem(slot, stack);
    if (slot < 2) updateSellItem();
  }
  public void updateSellItem() {
    // Unlike the game, there is no retry with the payments swapped or with slot 1 alone.
    MerchantOffer activeOffer = merchant.getOffers().getRecipeFor(getItem(0), getItem(1), selectionHint);
    super.setItem(2, activeOffer == null || activeOffer.isOutOfStock() ? ItemStack.EMPTY : activeOffer.assemble());
  }
  public void setSelectionHint(int hint) {
    selectionHint = hint;
    updateSellItem();
  }
}
