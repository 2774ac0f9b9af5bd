/*
 * Tests server and client tweaks: boss health and damage scaling when a boss is added, the
 * tab-list death counter, per-server shutdown of numilb leaderboard services, and the default
 * binding for the armour-visibility toggle. One joined player P, its level and the client options
 * are shared across tests. Config overrides are written inside try blocks and passed null in
 * finally.
 */
package net.cylania.wanderlustcompat;

import static net.minecraft.world.entity.EntityType.*;
import static net.minecraft.world.scores.DisplaySlot.LIST;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.technophobia.numilb.service.LeaderboardService;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutorService;
import net.minecraft.client.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import org.junit.jupiter.api.Test;

class ServerAndClientTweaksTest {
  static ServerPlayer P = TestGame.join(TestGame.server(), "d");
  static Level L = P.level();
  static Options O = Minecraft.getInstance().options;
  /**
   * An unbound (-1) mapping under the toggle's translation key, which login is expected to bind.
   */
  static KeyMapping T = new KeyMapping("key.armor_visibility.armor_visibility_toggle", -1, "c");

  /**
   * Reads a private LeaderboardService field by reflection; pass null as o for a static field.
   */
  static Object get(Object o, String name) throws Exception {
    var f = LeaderboardService.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  /**
   * Installs only the given mappings for the login event, restores the real list, and reads what T
   * ended up bound to. It then unbinds every given mapping and rebuilds the key map so the next
   * call starts clean.
   */
  static int login(KeyMapping... keys) {
    var old = O.keyMappings;
    O.keyMappings = keys;
    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(Minecraft.getInstance().player));
    O.keyMappings = old;
    int key = T.getKey().value();
    for (var k : keys) k.setKey(InputConstants.UNKNOWN);
    KeyMapping.resetMapping();
    return key;
  }

  @Test // a boss joins with x2 health, same fraction, and deals x1.5 damage
  void bossTuned() {
    var d = ENDER_DRAGON.create(L);
    var z = ZOMBIE.create(L);
    d.setHealth(150);
    L.addFreshEntity(d);
    z.hurt(new DamageSource(d), 10);
    // 150 of 200 health becomes 300 of 400, the same three quarters. 10 damage from the dragon
    // becomes 15, leaving the zombie 20 − 15 = 5.
    assertEquals(List.of(300f, 400f, 5f), List.of(d.getHealth(), d.getMaxHealth(), z.getHealth()));
  }

  @Test
  void bossNeverStacksOrSpreads() {
    var d = ENDER_DRAGON.create(L);
    var z = ZOMBIE.create(L);
    L.addFreshEntity(d);
    L.addFreshEntity(z);
    // 200 damage from the zombie leaves 400 − 200 = 200. Adding the same dragon again must not
    // double it again, and the zombie's maximum stays at 20.
    d.hurt(new DamageSource(z), 200);
    L.addFreshEntity(d);
    assertEquals(List.of(200f, 400f, 20f), List.of(d.getHealth(), d.getMaxHealth(), z.getMaxHealth()));
    try {
      TestGame.config("wanderlust-compatibility-common.toml", "[bosses]\nenabled = false\n");
      // With bosses disabled, re-adding the dragon brings its maximum back to 200 while keeping
      // the half fraction, so health is 100.
      L.addFreshEntity(d);
      assertEquals(100, d.getHealth());
    } finally {
      TestGame.config("wanderlust-compatibility-common.toml", null);
    }
  }

  @Test // Tab-list deaths follow the stat at login, respawn, server start
  void deathCount() {
    var b = P.getScoreboard();
    var o = b.getDisplayObjective(LIST);
    // A newly joined player shows 0 on the wl_deaths objective in the list slot.
    assertEquals("wl_deaths 0", o.getName() + " " + b.getScore(TestGame.join(P.server, "n"), o));
    P.getStats().setValue(P, Stats.CUSTOM.get(Stats.DEATHS), 4);
    // The deaths stat is copied to the score on respawn, and copied again when ServerStartedEvent
    // is posted.
    P.server.getPlayerList().respawn(P, false);
    assertEquals(4, b.getScore(P, o));
    P.getStats().setValue(P, Stats.CUSTOM.get(Stats.DEATHS), 5);
    NeoForge.EVENT_BUS.post(new ServerStartedEvent(P.server));
    assertEquals(5, b.getScore(P, o));
  }

  @Test
  void deathCountLeavesOtherObjectivesAlone() {
    // A second server whose scoreboard already holds a wl_deaths objective. On start it must
    // neither display that objective nor score a joining player.
    var s = new net.minecraft.server.MinecraftServer(P.server.getServerDirectory(), new HashMap<>());
    var b = s.getScoreboard();
    var mine = b.addObjective("wl_deaths", ObjectiveCriteria.DUMMY, null, null, false, null);
    s.start();
    assertEquals(Arrays.asList(null, null), Arrays.asList(b.getDisplayObjective(LIST), b.getScore(TestGame.join(s, "x"), mine)));
    var o = P.getScoreboard().getDisplayObjective(LIST);
    var other = P.getScoreboard().addObjective("other", ObjectiveCriteria.DUMMY, null, null, false, null);
    try {
      // With the counter disabled, respawn clears the counter from the list slot but leaves
      // another objective placed there.
      TestGame.config("wanderlust-death-counter.toml", "enabled = false\n");
      P.server.getPlayerList().respawn(P, false);
      assertNull(P.getScoreboard().getDisplayObjective(LIST));
      P.getScoreboard().setDisplayObjective(LIST, other);
      P.server.getPlayerList().respawn(P, false);
      assertSame(other, P.getScoreboard().getDisplayObjective(LIST));
    } finally {
      TestGame.config("wanderlust-death-counter.toml", null);
      P.getScoreboard().setDisplayObjective(LIST, o);
    }
  }

  @Test // stopping a server closes only its numilb service
  void leaderboardClosed() throws Exception {
    var a = TestGame.server();
    var b = TestGame.server();
    var s = LeaderboardService.forServer(a);
    // INSTANCES is static, so it is read with a null receiver.
    var map = (Map<?, ?>) get(null, "INSTANCES");
    LeaderboardService.forServer(b);
    a.stop();
    assertTrue(((ExecutorService) get(s, "executor")).isShutdown() && !map.containsKey(a) && map.containsKey(b));
    // When b stops under pack minecraft 1.21.1, its service stays registered and its executor
    // keeps running, so the test removes it and shuts it down itself.
    TestGame.withPack(b::stop, "minecraft", "1.21.1");
    var e = (ExecutorService) get(map.remove(b), "executor");
    assertFalse(e.isShutdown());
    e.shutdown();
  }

  @Test // login binds the armor toggle to H, else F6, and saves
  void toggleBound() throws Exception {
    Files.deleteIfExists(O.getFile());
    assertEquals(GLFW_KEY_H, login(T));
    // 72 is GLFW's key code for H, and it is saved to the options file as KEYSYM.72.
    assertTrue(Files.readString(O.getFile()).contains("toggle:KEYSYM.72"));
    // If H is taken, F6 is used. If both are taken, the toggle stays unbound at -1. An existing
    // binding such as J is kept.
    assertEquals(GLFW_KEY_F6, login(T, new KeyMapping("h", GLFW_KEY_H, "c")));
    assertEquals(-1, login(T, new KeyMapping("h", GLFW_KEY_H, "c"), new KeyMapping("f", GLFW_KEY_F6, "c")));
    T.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW_KEY_J));
    assertEquals(GLFW_KEY_J, login(T));
    Files.delete(O.getFile());
  }
}
