/*
 * Tests the Sols currency hooks in three areas: Cobbledollars' battle-victory reward paid as Sols,
 * MineColonies trade-post withdrawals drawn from the Sols ledger, and FTB quest rewards paid only
 * for completed quests. Each test starts Sols on a server with a newly joined player. Afterwards
 * it stops Sols, clears team data and resets the income multiplier to 1.
 */
package net.cylania.wanderlustcompat;

import static com.cobblemon.mod.common.api.battles.model.actor.ActorType.*;
import static fr.harmex.cobbledollars.common.event.CobbleDollarsEventsKt.battleVictory;
import static com.deathfrog.mctradepost.api.util.EconomicReductionReason.UPKEEP;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.battles.model.*;
import com.cobblemon.mod.common.api.battles.model.actor.*;
import com.cobblemon.mod.common.api.events.battles.*;
import com.cobblemon.mod.common.battles.pokemon.*;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.deathfrog.mctradepost.core.colony.buildings.modules.*;
import com.minecolonies.api.colony.*;
import dev.ftb.mods.ftbquests.quest.*;
import fr.harmex.cobbledollars.common.*;
import java.util.*;
import net.minecraft.server.level.*;
import net.wanderlust.sols.*;
import net.wanderlust.sols.compat.*;
import org.junit.jupiter.api.*;

class SolsRewardsTest {
  ServerPlayer p;

  @BeforeEach
  void up() {
    Sols.start(TestGame.server());
    p = TestGame.join(Sols.server, "r");
  }

  @AfterEach
  void down() {
    Sols.stop();
    TeamData.TEAMS.clear();
    mult(1);
  }

  static void mult(double m) { CobbleDollars.INSTANCE.getConfig().cobbleDollarsIncomeMultiplier = m; }

  /**
   * Adjusts the player's ledger balance by d and returns the new balance, so bal(0) only reads it.
   */
  long bal(long d) {
    Sols.ledger().adjust(p.getStringUUID(), d, "");
    return Sols.ledger().balance(p.getStringUUID());
  }

  static BattlePokemon mon(int l) {
    var x = new Pokemon();
    x.setLevel(l);
    return new BattlePokemon(x);
  }

  /**
   * f sets the battle flags: 1 and 2 set PokemonBattle's two booleans, any value above 3 sets the
   * event's last flag, and 0 sets none. The opponent of type t fields Pokemon at levels 35 and 50.
   */
  BattleVictoryEvent won(ActorType t, int f) {
    return new BattleVictoryEvent(new PokemonBattle(UUID.randomUUID(), List.of(p), f == 1, f == 2),
        List.of(new BattleActor(PLAYER, List.of(p.getUUID()), List.of())), List.of(new BattleActor(t, List.of(), List.of(mon(35), mon(50)))), f > 3);
  }

  // NPC trainer victory pays Sols once
  @Test
  void trainer() {
    var e = won(NPC, 0);
    // Handling the same event twice must pay only once.
    battleVictory(e);
    battleVictory(e);
    long n = bal(0);
    // For these two opponents the reward must lie between 78 and 125 Sols.
    assertTrue(n >= 78 && n <= 125);
    assertEquals("[Trainer battle reward: +" + n + " Sols]", "" + p.chat);
    assertEquals(n, Network.SENT.get(p.getUUID()).getLast().get("balance").getAsLong());
    // No CobbleDollars wallet is created, so the reward went only to Sols.
    assertTrue(CobbleDollars.INSTANCE.wallets.isEmpty());
  }

  // no pay, or at least 1
  @Test
  void noReward() {
    // Flags 1, 2 and 4, and a player opponent, pay nothing; so does a multiplier of 0. A tiny
    // multiplier of 0.001 still pays at least 1.
    for (int f : new int[] {1, 2, 4}) battleVictory(won(NPC, f));
    battleVictory(won(PLAYER, 0));
    mult(0);
    battleVictory(won(NPC, 0));
    assertEquals(0, bal(0));
    mult(1e-3);
    battleVictory(won(NPC, 0));
    assertEquals(1, bal(0));
  }

  // colony expenses cost Sols
  @Test
  void colony() {
    // The colony's owner lookup returns the test player's UUID.
    IColony c = () -> p::getUUID;
    var m = new BuildingEconModule(() -> c);
    // At −1 even a zero withdrawal fails. After adding 5, the next three withdrawals succeed and
    // leave the balance at exactly 0. At 0, withdrawing 0 works but withdrawing 1 fails. A null
    // colony fails, and every withdrawal fails once Sols is stopped.
    bal(-1);
    assertFalse(m.tryWithdraw(0, UPKEEP));
    bal(5);
    assertTrue(m.tryWithdraw(1000, UPKEEP));
    assertTrue(m.tryWithdraw(1, UPKEEP, null));
    assertTrue(BuildingEconModule.tryWithdraw(c, 1001, UPKEEP));
    assertEquals(0, bal(0));
    assertTrue(m.tryWithdraw(0, UPKEEP));
    assertFalse(m.tryWithdraw(1, UPKEEP));
    assertFalse(BuildingEconModule.tryWithdraw(null, 0, UPKEEP));
    Sols.stop();
    assertFalse(m.tryWithdraw(0, UPKEEP));
  }

  // claims need a completed quest
  @Test
  void quest() {
    var q = new SolQuestReward(new Quest(7), 50);
    var t = new TeamData();
    // No team data means no payout, and neither does a team without quest 7 completed. Once 7 is
    // completed, the 50 is paid.
    q.claim(p, true);
    assertEquals(0, bal(0));
    TeamData.TEAMS.put(p.getUUID(), t);
    q.claim(p, true);
    assertEquals(0, bal(0));
    t.completed.add(7L);
    q.claim(p, true);
    assertEquals(50, bal(0));
  }
}
