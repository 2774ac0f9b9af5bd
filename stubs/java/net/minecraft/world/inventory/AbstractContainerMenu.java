// Stand-in for Minecraft: a menu: a list of slots and the stack on the cursor.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> slots = NonNullList.create();
  public final int containerId;
  private ItemStack carried = ItemStack.EMPTY;
  public final List<ItemStack> remoteSlots = new ArrayList<>();
  protected AbstractContainerMenu(MenuType<?> type, int containerId) { this.containerId = containerId; }
  public abstract boolean stillValid(Player player);
  public abstract ItemStack quickMoveStack(Player player, int slot);
  protected Slot addSlot(Slot slot) {
    slot.index = slots.size();
    slots.add(slot);
    return slot;
  }
  public Slot getSlot(int index) { return slots.get(index); }
  public ItemStack getCarried() { return carried; }
  public void setCarried(ItemStack stack) { carried = stack; }
  public void broadcastChanges() {
    remoteSlots.clear();
    for (Slot slot : slots) remoteSlots.add(slot.getItem().copy());
  }
  public void broadcastFullState() { broadcastChanges(); }
  /**
   * Only PICKUP and QUICK_MOVE act here; the game handles every click type, including drops
   * outside the slots.
   */
  public void clicked(int slotId, int button, ClickType type, Player player) {
    if (slotId < 0 || slotId >= slots.size()) return;
    Slot slot = slots.get(slotId);
    if (type == ClickType.QUICK_MOVE) {
      // Called once; the game's menu repeats quick-move while the slot still holds the same item.
      quickMoveStack(player, slotId);
    } else if (type == ClickType.PICKUP) {
      ItemStack inSlot = slot.getItem();
      if (carried.isEmpty()) {
        if (!inSlot.isEmpty() && slot.mayPickup(player)) carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
      } else if (slot.mayPlace(carried)) {
        if (inSlot.isEmpty()) {
          slot.set(carried.split(button == 0 ? carried.getCount() : 1));
        } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
          int n = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(inSlot) - inSlot.getCount());
          inSlot.grow(n);
          carried.shrink(n);
          slot.setChanged();
        } else if (slot.mayPickup(player)) {
          slot.set(carried);
          carried = inSlot;
        }
      }
    }
  }
  protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
      for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
        Slot slot = slots.get(reverse ? end - 1 - k : start + k);
        ItemStack target = slot.getItem();
        if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
          int n = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
          if (n > 0) {
            target.grow(n);
            stack.shrink(n);
            slot.setChanged();
            moved = true;
          }
        } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
          // Keeps filling further empty slots; the game's method stops after the first.
          slot.set(stack.split(slot.getMaxStackSize(stack)));
          moved = true;
        }
      }
    }
    return moved;
  }
  public void removed(Player player) {
    if (!carried.isEmpty()) player.getInventory().placeItemBackInInventory(carried);
    carried = ItemStack.EMPTY;
  }
}
