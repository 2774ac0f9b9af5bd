/*
 * Tests patched Serene Seasons behaviour: the calendar tooltip line, the client season clock, how
 * the server clock treats day time moving backwards, and the snow hook. The tests write straight
 * into the static cycleTicks and lastDayTimes maps and remove their entries afterwards.
 */
package net.cylania.wanderlustcompat;

import static glitchcore.event.TickEvent.Phase.*;
import static org.junit.jupiter.api.Assertions.*;
import static sereneseasons.season.SeasonHandler.*;

import glitchcore.event.TickEvent;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import sereneseasons.season.*;

class SeasonsTest {
  static { TestGame.mod(); }

  /**
   * Fires the tooltip event for one stack with a tooltip that starts as the single line n. Returns
   * the last line's text and style. A null level means no player is passed.
   */
  static String last(Item i, ClientLevel l) {
    List<Component> t = new ArrayList<>(List.of(Component.literal("n")));
    var p = l == null ? null : new net.minecraft.client.player.LocalPlayer(l, new com.mojang.authlib.GameProfile(null, "p"));
    sereneseasons.init.ModClient.onItemTooltip(new glitchcore.event.client.ItemTooltipEvent(new ItemStack(i), p, t));
    return t.getLast().getString() + " " + ((MutableComponent) t.getLast()).getStyle();
  }

  @Test
  void calendarShowsDayOfSeason() {
    var o = new ClientLevel(Level.OVERWORLD);
    var c = sereneseasons.api.SSItems.CALENDAR;
    // With 200000 cycle ticks stored for the overworld, the calendar line reads Day 1 of 8 in
    // gray. Paper, or a missing player, leaves the tooltip at n with its style printed as null.
    SeasonHandlerClient.cycleTicks.put(o.dimension(), 200000);
    var r = List.of(last(c, o), last(Items.PAPER, o), last(c, null));
    SeasonHandlerClient.cycleTicks.remove(o.dimension());
    assertEquals("[Day 1 of 8 GRAY, n null, n null]", "" + r);
  }

  @Test
  void clientSeasonClockStandsStill() {
    SeasonHandlerClient.cycleTicks.put(Level.NETHER, 5);
    // An END-phase client tick must leave the stored 5 unchanged.
    SeasonHandlerClient.onClientTick(new TickEvent.Level(END, new ClientLevel(Level.NETHER)));
    assertEquals(5, SeasonHandlerClient.cycleTicks.remove(Level.NETHER));
  }

  @Test
  void serverSeasonClockForgetsBackwardJumps() {
    var s = new Level(Level.NETHER, false);
    s.setDayTime(1000);
    // lastDayTimes holds 5000 while the level is at 1000, which is a backward jump. The next tick
    // at 1500 counts only the 500 since 1000.
    lastDayTimes.put(s, 5000L);
    onLevelTick(new TickEvent.Level(START, s));
    s.setDayTime(1500);
    onLevelTick(new TickEvent.Level(START, s));
    lastDayTimes.remove(s);
    assertEquals(500, cycleTicks.remove(Level.NETHER));
  }

  @Test
  void seasonalSnowOnlyOnAirOrSnow() {
    boolean[] asked = {false};
    var b = new net.minecraft.world.level.biome.Biome(0) {
      public boolean shouldSnow(LevelReader l, BlockPos p) { return asked[0] = true; }
    };
    // asked records whether the biome was consulted. Poppy and slab come first, before asked can
    // be set, so both must give false without consulting the biome. Air and snow must give true.
    for (var k : List.of(Blocks.POPPY, Blocks.OAK_SLAB, Blocks.AIR, Blocks.SNOW))
      assertEquals(k == Blocks.AIR || k == Blocks.SNOW, SeasonHooks.shouldSnowHook(b, p -> k.defaultBlockState(), BlockPos.ZERO) | asked[0]);
  }
}
