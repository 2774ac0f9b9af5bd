/*
 * Tests the removal of eye items in the endrem namespace from players. Removal happens at login
 * across the inventory, ender chest, nested containers and an item-handler capability. It also
 * happens on server ticks, drops, pickups and right-clicks, and in opened menus, on the cursor and
 * in villager trades. The static joined player P, the pouch's single-slot handler H and the two
 * registered items are shared by all tests, so state one test leaves on P or H is seen by later
 * ones.
 */
package net.cylania.wanderlustcompat;

import static net.minecraft.core.component.DataComponents.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.item.Items.*;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;

class QuestOnlyEyesTest {
  static ServerPlayer P = TestGame.join(TestGame.server(), "e");
  static ItemStackHandler H = new ItemStackHandler(1);
  /**
   * Registered statically so that the eye exists under the endrem namespace and the pouch can
   * carry the capability registered below.
   */
  static Item EYE = reg("endrem:cold_eye"), POUCH = reg("test:pouch");
  static { new RegisterCapabilitiesEvent().registerItem(Capabilities.ItemHandler.ITEM, (s, c) -> H, POUCH); }

  static Item reg(String id) { return register(id, new Item(new Item.Properties())); }
  static ItemStack eye() { return new ItemStack(EYE, 3); }

  /**
   * Builds a new player with P's profile, fills main-inventory slots from 0 onward, and puts an
   * eye in ender chest slot 0. The player is then placed through the player list so login handling
   * runs.
   */
  static ServerPlayer login(ItemStack... items) {
    var p = new ServerPlayer(P.server, P.serverLevel(), P.getGameProfile());
    for (int i = 0; i < items.length; i++) p.getInventory().items.set(i, items[i]);
    p.getEnderChestInventory().setItem(0, eye());
    P.server.getPlayerList().placeNewPlayer(p);
    return p;
  }

  @Test // login takes owned eyes, nested too; other items stay put
  void loginTakesOwnedEyes() {
    var box = new ItemStack(SHULKER_BOX);
    var bag = new ItemStack(BUNDLE);
    // Each container holds an eye and a paper, so the contents after login show which entries were
    // touched.
    box.set(CONTAINER, ItemContainerContents.fromItems(List.of(eye(), new ItemStack(PAPER))));
    bag.set(BUNDLE_CONTENTS, new BundleContents(List.of(eye(), new ItemStack(PAPER))));
    H.setStackInSlot(0, eye());
    var p = login(eye(), box, bag, new ItemStack(POUCH));
    var i = p.getInventory().items;
    assertTrue(i.get(0).isEmpty() && p.getEnderChestInventory().isEmpty() && H.getStackInSlot(0).isEmpty());
    // In the shulker box the eye's slot remains as an empty stack, so the paper stays at index 1.
    assertEquals("[0 minecraft:air, 1 minecraft:paper]", i.get(1).get(CONTAINER).stream().toList().toString());
    // In the bundle the eye entry is dropped entirely, leaving only the paper.
    assertEquals("[1 minecraft:paper]", i.get(2).get(BUNDLE_CONTENTS).itemCopyStream().toList().toString());
  }

  @Test
  void sweepsDropsPickupsAndUses() {
    var l = P.serverLevel();
    var drop = new ItemEntity(l, 0, 0, 0, eye());
    P.getInventory().items.set(0, eye());
    // Twenty server ticks let the periodic sweep clear the eye P holds.
    for (int n = 0; n < 20; n++) P.server.tickServer();
    // A false from addFreshEntity means the dropped eye entity is refused.
    assertTrue(P.getMainHandItem().isEmpty() && !l.addFreshEntity(drop));
    // Picking up the eye entity is denied, and the entity ends up removed.
    assertEquals("FALSE", EVENT_BUS.post(new ItemEntityPickupEvent.Pre(P, drop)).canPickup().name());
    assertTrue(drop.isRemoved());
    P.getInventory().items.set(0, eye());
    // Right-clicking with an eye in hand, on a block or on the item itself, must be cancelled with
    // FAIL.
    for (var e : List.of(new PlayerInteractEvent.RightClickBlock(P, MAIN_HAND, null), new PlayerInteractEvent.RightClickItem(P, MAIN_HAND)))
      assertEquals(InteractionResult.FAIL, EVENT_BUS.post(e).getCancellationResult());
  }

  @Test
  void configOffKeepsEyes() {
    try {
      // With removal switched off, the eye keeps its count of 3 through login and a dropped eye
      // may spawn.
      TestGame.config("wanderlust-quest-eyes.toml", "removeOwnedEyesUntilQuestsAreReady = false\n");
      assertEquals(3, login(eye()).getMainHandItem().getCount());
      assertTrue(P.level().addFreshEntity(new ItemEntity(P.level(), 0, 0, 0, eye())));
    } finally {
      TestGame.config("wanderlust-quest-eyes.toml", null);
    }
  }

  @Test // opening a menu cleans it and the cursor; villagers stop selling eyes; Eyes of Ender stay
  void menusCursorsAndTrades() {
    var chest = new net.minecraft.world.SimpleContainer(2);
    chest.setItem(0, eye());
    chest.setItem(1, new ItemStack(ENDER_EYE));
    // An anonymous menu with both chest slots and an eye on the cursor. Opening and closing it
    // through P runs the menu cleaning.
    var menu = new net.minecraft.world.inventory.AbstractContainerMenu(null, 1) {
      { addSlot(new net.minecraft.world.inventory.Slot(chest, 0, 0, 0)); addSlot(new net.minecraft.world.inventory.Slot(chest, 1, 0, 0)); setCarried(eye()); }
      public boolean stillValid(net.minecraft.world.entity.player.Player p) { return true; }
      public ItemStack quickMoveStack(net.minecraft.world.entity.player.Player p, int i) { return ItemStack.EMPTY; }
    };
    P.openMenu(new net.minecraft.world.SimpleMenuProvider((id, inv, pl) -> menu, null));
    P.closeContainer();
    var v = net.minecraft.world.entity.EntityType.VILLAGER.create(P.serverLevel());
    v.setOffers(new net.minecraft.world.item.trading.MerchantOffers());
    // The eye offer is listed first. After the interaction, a single remaining offer that sells
    // paper shows the eye trade was removed.
    for (var r : List.of(EYE, PAPER)) v.getOffers().add(new net.minecraft.world.item.trading.MerchantOffer(new net.minecraft.world.item.trading.ItemCost(EMERALD, 1), new ItemStack(r), 1, 1, 0));
    EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(P, MAIN_HAND, v));
    assertEquals("[0 minecraft:air, 1 minecraft:ender_eye, 0 minecraft:air, 1 minecraft:paper]",
        List.of(chest.getItem(0), chest.getItem(1), menu.getCarried(), v.getOffers().getFirst().getResult()).toString());
    assertEquals(1, v.getOffers().size());
  }

  @Test
  void otherNamespacesAndDeepNestingStay() {
    var s = eye();
    // A cold_eye in another namespace is not counted, so the result is 0.
    List<Integer> removed = new java.util.ArrayList<>(List.of(QuestOnlyEyes.cleanStack(new ItemStack(reg("other:cold_eye")))));
    // Wraps the eye in one more shulker box on each pass and counts on copies at depths 16 and 17.
    // Depth 16 finds the eye's count of 3, while depth 17 returns 0, so eyes nested more than 16
    // boxes deep are left alone.
    for (int depth = 1; depth <= 17; depth++) {
      var box = new ItemStack(SHULKER_BOX);
      box.set(CONTAINER, ItemContainerContents.fromItems(List.of(s)));
      s = box;
      if (depth >= 16) removed.add(QuestOnlyEyes.cleanStack(s.copy()));
    }
    assertEquals(List.of(0, 3, 0), removed);
  }
}
