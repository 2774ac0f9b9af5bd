/*
 * Checks Sols taking over villager trades. A main-hand click opens a merchant menu whose emerald
 * side runs on the player's Sols wallet, and other clicks stay vanilla or are swallowed.
 * TradeCycling's cycling is handled, refused or passed on. Each test starts a fresh server with
 * player t and a villager that has a job site.
 */
package net.cylania.wanderlustcompat;

import static de.maxhenkel.tradecycling.TradeCyclingMod.onCycleTrades;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.inventory.ClickType.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.wanderlust.sols.Sols;
import org.junit.jupiter.api.*;

class SolsTradingTest {
  ServerPlayer p;
  Villager v;

  @BeforeEach
  void up() {
    Sols.start(TestGame.server());
    p = TestGame.join(Sols.server, "t");
    v = EntityType.VILLAGER.create(p.level());
    // cycleRefused clears this memory to show that cycling is refused without it.
    v.getBrain().setMemory(MemoryModuleType.JOB_SITE, new GlobalPos(p.level().dimension(), BlockPos.ZERO));
  }

  @AfterEach
  void down() { Sols.stop(); }

  boolean click(InteractionHand h) {
    var e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, h, v));
    // True only when a listener cancelled the click with SUCCESS, which means Sols took it over.
    return e.isCanceled() && e.getCancellationResult() == InteractionResult.SUCCESS;
  }

  void add(Item i, int n) { p.getInventory().add(new ItemStack(i, n)); }

  int n(Item i) { return p.getInventory().items.stream().filter(s -> s.is(i)).mapToInt(ItemStack::getCount).sum(); }

  long bal(long d) {
    Sols.ledger().adjust(p.getStringUUID(), d, "");
    return Sols.ledger().balance(p.getStringUUID());
  }

  boolean offer(Item a, int n) {
    // The offer pays a×n for one emerald, with at most 9 uses and 2 xp. The player is given
    // exactly the cost before clicking.
    v.getOffers().add(new MerchantOffer(new ItemCost(a, n), new ItemStack(EMERALD), 9, 2, 0));
    add(a, n);
    return click(MAIN_HAND);
  }

  // trading with the wallet
  @Test
  void trade() {
    v.getOffers().add(new MerchantOffer(new ItemCost(EMERALD, 5), java.util.Optional.of(new ItemCost(BOOK, 1)), new ItemStack(DIAMOND), 0, 2, 1, 0, 0));
    add(BOOK, 10);
    add(PAPER, 30);
    bal(20);
    assertTrue(offer(PAPER, 24));
    var m = (MerchantMenu) p.containerMenu;
    assertEquals("Sols", "" + m.getSlot(0).getItem().getHoverName());
    // Offer 1 is the paper offer. Shift-clicking the result repeats it while the 54 paper lasts,
    // which is twice.
    m.tryMoveItems(1);
    m.clicked(2, 0, QUICK_MOVE, p);
    // Offer 0, the diamond offer, is taken once by pickup and once by shift-click, reaching its
    // limit of 2 uses.
    m.tryMoveItems(0);
    m.clicked(2, 0, PICKUP, p);
    m.clicked(2, 0, QUICK_MOVE, p);
    p.closeContainer();
    // Traced: 20 − 2×5 + 2×1 = 12 Sols, xp 2×1 + 2×2 = 6, four trades, books 10 − 2 = 8, paper 54
    // − 48 = 6, and the villager is released when the menu closes.
    assertEquals("12 6 4 2 8 6 0 null", bal(0) + " " + v.getVillagerXp() + " " + p.getStats().getValue(Stats.CUSTOM.get(Stats.TRADED_WITH_VILLAGER))
        + " " + n(DIAMOND) + " " + n(BOOK) + " " + n(PAPER) + " " + n(GOLD_NUGGET) + " " + v.getTradingPlayer());
  }

  // left to vanilla, or swallowed
  @Test
  void vanilla() {
    offer(PAPER, 1);
    p.closeContainer();
    // An off-hand click, a baby villager, stopped Sols and an empty offer list each leave the
    // click to vanilla.
    assertFalse(click(OFF_HAND));
    v.setBaby(true);
    assertFalse(click(MAIN_HAND));
    v.setBaby(false);
    Sols.stop();
    assertFalse(click(MAIN_HAND));
    Sols.start(p.server);
    v.getOffers().clear();
    assertFalse(click(MAIN_HAND));
    v.setTradingPlayer(TestGame.join(p.server, "u"));
    // A villager already trading with another player swallows the click without opening a menu, as
    // the final assertion confirms.
    assertTrue(click(MAIN_HAND));
    var client = new net.minecraft.client.player.LocalPlayer(new net.minecraft.client.multiplayer.ClientLevel(p.level().dimension()), p.getGameProfile());
    assertFalse(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(client, MAIN_HAND, v)).isCanceled());
    v.setHealth(0);
    assertFalse(click(MAIN_HAND));
    assertSame(p.inventoryMenu, p.containerMenu);
  }

  // trade cycling
  @Test
  void cycle() {
    add(PAPER, 24);
    bal(99);
    offer(STONE, 20);
    v.setVillagerData(new VillagerData(VillagerProfession.LIBRARIAN, 1));
    // Cycling keeps the 20 stone and refills slot 0 with the new first offer's cost.
    onCycleTrades(p);
    assertEquals(20, n(STONE));
    assertEquals("" + p.sentOffers.get(0).getCostA(), "" + p.containerMenu.getSlot(0).getItem());
  }

  // refused, or left to TradeCycling
  @Test
  void cycleRefused() {
    offer(STONE, 20);
    var o = v.getOffers();
    // Villager xp, a missing job site and a full inventory each refuse cycling. Together they
    // leave the same offer list and one action-bar message.
    v.overrideXp(1);
    onCycleTrades(p);
    v.overrideXp(0);
    v.getBrain().setMemory(MemoryModuleType.JOB_SITE, null);
    onCycleTrades(p);
    v.getBrain().setMemory(MemoryModuleType.JOB_SITE, new GlobalPos(p.level().dimension(), BlockPos.ZERO));
    add(STONE, 64 * 36);
    onCycleTrades(p);
    assertSame(o, v.getOffers());
    assertEquals(1, p.actionBar.size());
    // Under a plain merchant menu, cycling is passed to TradeCycling, which replaces the offer
    // list.
    p.openMenu(new SimpleMenuProvider((id, inv, w) -> new MerchantMenu(id, inv, v), v.getDisplayName()));
    onCycleTrades(p);
    assertNotSame(o, v.getOffers());
  }
}
