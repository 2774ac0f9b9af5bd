// Stand-in for Minecraft: the trading screen: payment slots 0 and 1, result 2, inventory 3-29, hotbar 30-38.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.*;

public class MerchantMenu extends AbstractContainerMenu {
  protected final Merchant trader;
  private final MerchantContainer tradeContainer;
  private int merchantLevel;
  private boolean showProgressBar, canRestock;
  public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
    super(MenuType.MERCHANT, containerId);
    this.trader = trader;
    this.tradeContainer = new MerchantContainer(trader);
    addSlot(new Slot(tradeContainer, 0, 136, 37));
    addSlot(new Slot(tradeContainer, 1, 162, 37));
    // A plain slot, so taking the result neither uses up the payment nor records the trade, unlike
    // the game's result slot.
    addSlot(new Slot(tradeContainer, 2, 220, 37));
    for (int i = 9; i < 36; i++) addSlot(new Slot(inventory, i, 108 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
    for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, 108 + i * 18, 142));
  }
  public void setOffers(MerchantOffers offers) { trader.overrideOffers(offers); }
  public MerchantOffers getOffers() { return trader.getOffers(); }
  public int getTraderXp() { return trader.getVillagerXp(); }
  public int getTraderLevel() { return merchantLevel; }
  public void setMerchantLevel(int level) { merchantLevel = level; }
  public void setShowProgressBar(boolean show) { showProgressBar = show; }
  public void setCanRestock(boolean restock) { canRestock = restock; }
  public void setSelectionHint(int index) { tradeContainer.setSelectionHint(index); }
  public boolean stillValid(Player player) { return trader.stillValid(player); }
  public void tryMoveItems(int index) {
    if (index < 0 || index >= getOffers().size()) return;
    for (int i = 0; i < 2; i++) {
      ItemStack stack = tradeContainer.getItem(i);
      if (!stack.isEmpty()) {
        moveItemStackTo(stack, 3, 39, true);
        tradeContainer.setItem(i, stack);
      }
    }
    MerchantOffer offer = getOffers().get(index);
    fill(0, offer.getCostA());
    fill(1, offer.getCostB());
  }
  /**
   * Takes the first matching stack only; the game keeps pulling matches until the slot is full.
   */
  private void fill(int input, ItemStack wanted) {
    if (wanted.isEmpty() || !tradeContainer.getItem(input).isEmpty()) return;
    for (int i = 3; i < 39; i++) {
      ItemStack stack = slots.get(i).getItem();
      if (ItemStack.isSameItemSameComponents(stack, wanted)) {
        tradeContainer.setItem(input, stack.split(stack.getCount()));
        return;
      }
    }
  }
  public ItemStack quickMoveStack(Player player, int index) {
    Slot slot = slots.get(index);
    if (!slot.hasItem()) return ItemStack.EMPTY;
    ItemStack stack = slot.getItem(), original = stack.copy();
    // Payment slots also move in reverse here; the game moves them forward.
    boolean moved = index < 3 ? moveItemStackTo(stack, 3, 39, true) : index < 30 ? moveItemStackTo(stack, 30, 39, false) : moveItemStackTo(stack, 3, 30, false);
    slot.setChanged();
    return moved ? original : ItemStack.EMPTY;
  }
  public void removed(Player player) {
    super.removed(player);
    trader.setTradingPlayer(null);
    if (!trader.isClientSide()) {
      player.getInventory().placeItemBackInInventory(tradeContainer.removeItemNoUpdate(0));
      player.getInventory().placeItemBackInInventory(tradeContainer.removeItemNoUpdate(1));
    }
  }
}
