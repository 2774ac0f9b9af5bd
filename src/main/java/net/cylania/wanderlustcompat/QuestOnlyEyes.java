/*
 * Strips a fixed set of End Remastered eye items from a server player's inventory, ender chest,
 * open menu and carried stack. It also stops such eyes from spawning as drops, from being picked
 * up, from being used on blocks or in the air, and from showing up as villager trade results.
 * Player cleaning runs at login and every 20 ticks, and each menu is cleaned as it opens. All
 * stack cleaning goes through one recursive walk over container, bundle and item-handler contents,
 * and every handler except trade stripping first checks the one boolean config value.
 */
package net.cylania.wanderlustcompat;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

/** Removes the 16 End Remastered eyes from players, storage and drops while the config option is on. */
public final class QuestOnlyEyes {
  /**
   * Registry paths under the endrem namespace; an item matches only when both its namespace and
   * its path match.
   */
  public static final Set<String> EYES = Set.of(
      "black_eye", "cold_eye", "corrupted_eye", "cryptic_eye", "cursed_eye",
      "evil_eye", "exotic_eye", "guardian_eye", "lost_eye", "magical_eye",
      "nether_eye", "old_eye", "rogue_eye", "undead_eye", "witch_eye",
      "wither_eye");
  public static final ModConfigSpec SPEC;
  public static final ModConfigSpec.BooleanValue
      REMOVE_OWNED;
  static {
    var b = new ModConfigSpec.Builder();
    REMOVE_OWNED =
        b.comment("Remove the 16 End Remastered eyes from players, opened storage and dropped items.", "Offline players are cleaned when they join. Unloaded storage is cleaned when opened.", "Set false before enabling future eye quest rewards. Pack loot, recipe and source exclusions remain active.", "Does not change existing portals, inserted eyes, vanilla Eyes of Ender, or other End Remastered items.")
            .define("removeOwnedEyesUntilQuestsAreReady", true);
    SPEC = b.build();
  }

  /**
   * Empty stacks return false before the registry lookup.
   */
  public static boolean isEye(ItemStack stack) {
    if (stack.isEmpty())
      return false;
    ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
    return id.getNamespace().equals("endrem") && EYES.contains(id.getPath());
  }

  /**
   * Mutates the stack in place and returns the number of eye items removed by count, e.g. a stack
   * of 3 eyes returns 3; the visited set compares handlers by identity, not equals.
   */
  public static int cleanStack(ItemStack stack) {
    return clean(stack, 0, Collections.newSetFromMap(new IdentityHashMap<>()));
  }

  private static int clean(ItemStack stack, int depth,
                           Set<IItemHandler> visited) {
    if (stack.isEmpty())
      return 0;
    // An eye is emptied by setting its count to zero, and the caller's copy or list writes that
    // back; this check comes before the depth limit, so an eye at depth 16 is still removed while
    // a container at that depth is not opened.
    if (isEye(stack)) {
      int n = stack.getCount();
      stack.setCount(0);
      return n;
    }
    if (depth >= 16)
      return 0;
    int removed = 0;
    var container = stack.get(DataComponents.CONTAINER);
    if (container != null) {
      // Emptied entries stay in the list, so later items keep their indices, and a new component
      // is stored only when something was removed.
      var items = new ArrayList<>(container.stream().toList());
      int r = 0;
      for (var item : items)
        r += clean(item, depth + 1, visited);
      if (r > 0) {
        stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        removed += r;
      }
    }
    var bundle = stack.get(DataComponents.BUNDLE_CONTENTS);
    if (bundle != null) {
      // itemCopyStream yields copies, so the change only takes effect through the rebuilt
      // component, which leaves out the emptied stacks.
      var items = new ArrayList<>(bundle.itemCopyStream().toList());
      int r = 0;
      for (var item : items)
        r += clean(item, depth + 1, visited);
      if (r > 0) {
        items.removeIf(ItemStack::isEmpty);
        stack.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(items));
        removed += r;
      }
    }
    IItemHandler handler = stack.getCapability(Capabilities.ItemHandler.ITEM);
    // A handler already walked in this call tree is skipped, which also ends recursion if handlers
    // reach each other.
    if (handler == null || !visited.add(handler))
      return removed;
    for (int slot = 0; slot < handler.getSlots(); slot++) {
      ItemStack content = handler.getStackInSlot(slot);
      // Modifiable handlers get the full recursive clean on a copy written back with
      // setStackInSlot; other handlers only lose top-level eye stacks through extractItem, and
      // their nested contents are not reached.
      if (handler instanceof IItemHandlerModifiable editable) {
        ItemStack copy = content.copy();
        int r = clean(copy, depth + 1, visited);
        if (r > 0) {
          editable.setStackInSlot(slot, copy);
          removed += r;
        }
      } else if (isEye(content))
        removed +=
            handler.extractItem(slot, content.getCount(), false).getCount();
    }
    return removed;
  }

  /**
   * Slots are written back only when changed, and setChanged runs once at the end, e.g. slots
   * holding 1 and 4 eyes return 5 with one setChanged call.
   */
  public static int cleanContainer(Container container) {
    int removed = 0;
    for (int i = 0; i < container.getContainerSize(); i++) {
      ItemStack copy = container.getItem(i).copy();
      int r = cleanStack(copy);
      if (r > 0) {
        container.setItem(i, copy);
        removed += r;
      }
    }
    if (removed > 0)
      container.setChanged();
    return removed;
  }

  /**
   * The cursor stack is held by no slot, so it is cleaned separately; broadcastChanges sends the
   * removals to the client.
   */
  public static int cleanMenu(AbstractContainerMenu menu) {
    int removed = 0;
    for (Slot slot : menu.slots) {
      ItemStack copy = slot.getItem().copy();
      int r = cleanStack(copy);
      if (r > 0) {
        slot.set(copy);
        removed += r;
      }
    }
    ItemStack carried = menu.getCarried().copy();
    int r = cleanStack(carried);
    if (r > 0) {
      menu.setCarried(carried);
      removed += r;
    }
    if (removed > 0)
      menu.broadcastChanges();
    return removed;
  }

  /**
   * With the option off, nothing is touched. When no other menu is open, containerMenu is the
   * inventory menu, whose inventory slots were cleaned just before and add nothing again.
   */
  public static int cleanPlayer(ServerPlayer player) {
    if (!REMOVE_OWNED.get())
      return 0;
    int removed = cleanContainer(player.getInventory()) +
                  cleanContainer(player.getEnderChestInventory());
    removed += cleanMenu(player.containerMenu);
    if (removed > 0) {
      // Broadcast separately because the open menu may not be the inventory menu.
      player.inventoryMenu.broadcastChanges();
      LogUtils.getLogger().info(
          "Removed {} End Remastered eyes from {} ({}) for future quest progression",
          removed, player.getScoreboardName(), player.getUUID());
    }
    return removed;
  }

  public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
    if (event.getEntity() instanceof ServerPlayer p)
      cleanPlayer(p);
  }

  /**
   * Runs the full player clean once every 20 ticks of that player's tickCount.
   */
  public static void onTick(PlayerTickEvent.Post event) {
    if (event.getEntity() instanceof ServerPlayer p && p.tickCount % 20 == 0)
      cleanPlayer(p);
  }
  /**
   * Catches storage the player clean never reaches, at the moment it is opened.
   */
  public static void onOpen(PlayerContainerEvent.Open event) {
    if (REMOVE_OWNED.get() && event.getEntity() instanceof ServerPlayer)
      cleanMenu(event.getContainer());
  }
  /**
   * Cancelling the join keeps eye drops out of the server level.
   */
  public static void onItemJoin(EntityJoinLevelEvent event) {
    if (!event.getLevel().isClientSide() && REMOVE_OWNED.get() &&
        event.getEntity()instanceof ItemEntity i && isEye(i.getItem()))
      event.setCanceled(true);
  }
  /**
   * The entity is discarded as well, so it cannot be tried again by anyone.
   */
  public static void onPickup(ItemEntityPickupEvent.Pre event) {
    if (REMOVE_OWNED.get() && isEye(event.getItemEntity().getItem())) {
      event.setCanPickup(TriState.FALSE);
      event.getItemEntity().discard();
    }
  }

  /**
   * Cancelled with FAIL on the server only, so an eye in hand does nothing when used on a block.
   */
  public static void onBlockUse(PlayerInteractEvent.RightClickBlock event) {
    if (!event.getLevel().isClientSide() && REMOVE_OWNED.get() &&
        isEye(event.getItemStack())) {
      event.setCanceled(true);
      event.setCancellationResult(
          InteractionResult.FAIL);
    }
  }

  /**
   * Same rule as for blocks, for use in the air.
   */
  public static void onItemUse(PlayerInteractEvent.RightClickItem event) {
    if (!event.getLevel().isClientSide() && REMOVE_OWNED.get() &&
        isEye(event.getItemStack())) {
      event.setCanceled(true);
      event.setCancellationResult(
          InteractionResult.FAIL);
    }
  }

  public static void onEntityUse(PlayerInteractEvent.EntityInteract event) {
    stripOffers(event.getTarget());
  }

  public static void
  onEntityUseSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
    stripOffers(event.getTarget());
  }

  /**
   * Covers villagers and wandering traders alike, since both extend AbstractVillager, by dropping
   * every offer whose result is an eye; other entities are ignored.
   */
  private static void stripOffers(Entity entity) {
    if (!entity.level().isClientSide() &&
        entity instanceof AbstractVillager v)
      v.getOffers().removeIf(o -> isEye(o.getResult()));
  }
}
