/*
 * Tests the XP fare charged for road teleports. A request goes to ServerTeleportHandler and
 * completes on later handler ticks, so XP changes made between the request and those ticks decide
 * the outcome. It also checks the fare shown in the map tooltip for survival, creative and no
 * client player.
 */
package net.cylania.wanderlustcompat;

import static net.minecraft.world.level.GameType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.*;
import net.rasanovum.viaromana.client.gui.TeleportMapScreen;
import net.rasanovum.viaromana.network.packets.TeleportRequestC2S;
import net.rasanovum.viaromana.teleport.*;
import org.junit.jupiter.api.Test;

class RoadTravelTest {
  static final BlockPos TO = new BlockPos(300, 64, 400);
  final net.minecraft.server.MinecraftServer s = TestGame.server();

  /**
   * Each call joins a player under a random name, so no two requests share a player.
   */
  ServerPlayer ask(int xp, GameType mode) {
    var p = TestGame.join(s, "" + Math.random());
    p.setGameMode(mode);
    p.giveExperiencePoints(xp);
    ServerTeleportHandler.handleTeleportRequest(new TeleportRequestC2S(TO), p);
    return p;
  }

  /**
   * Each pass ticks the server once and then ticks the teleport handler for the overworld.
   */
  void run(int ticks) { for (; ticks > 0; ticks--, ServerTeleportHandler.tick(s.overworld())) s.tickServer(); }

  /**
   * Combines x position, total XP and action-bar messages into one string that shows where the
   * player ended up and what it paid.
   */
  static String seen(ServerPlayer p) { return p.blockPosition().getX() + " " + p.totalExperience + " " + p.actionBar; }

  @Test // a 500-block trip costs 5 XP points
  void paidTrip() {
    var p = ask(10, SURVIVAL);
    // From the origin, (300, 400) is sqrt(300² + 400²) = 500 blocks away. At 10 per km the fare is
    // 5, leaving 10 − 5 = 5.
    run(60);
    assertEquals("300 5 [Road travel: 5 XP points spent (10 per km).]", seen(p));
  }

  @Test
  void refusedOrFree() {
    // poor asks with 4 of the 5 needed. late and last both start with 5 but lose it, late before
    // the first 20 ticks and last after them. The creative and spectator players pay nothing.
    ServerPlayer poor = ask(4, SURVIVAL), late = ask(5, SURVIVAL), last = ask(5, SURVIVAL), free = ask(0, CREATIVE), ghost = ask(0, SPECTATOR);
    poor.giveExperiencePoints(5);
    late.giveExperiencePoints(-5);
    run(20);
    late.giveExperiencePoints(5);
    last.giveExperiencePoints(-5);
    run(30);
    var no = " [This road trip costs 5 XP points (10 per km). You do not have enough XP.]";
    // poor is refused despite reaching 9 later. late is refused while at 0 and keeps the 5 it
    // regains. last is refused at 0. Only free and ghost arrive at x 300.
    assertEquals(List.of("0 9" + no, "0 5" + no, "0 0" + no, "300 0 []", "300 0 []"), List.of(seen(poor), seen(late), seen(last), seen(free), seen(ghost)));
  }

  @Test // the map tooltip shows the fare
  void tooltip() {
    var g = new GuiGraphics();
    var map = new TeleportMapScreen();
    var d = new TeleportHelper.TeleportDestination(TO);
    var mc = Minecraft.getInstance();
    // A client player exists only for the first two renders. The finally block clears it, so the
    // third render has no player.
    mc.player = new LocalPlayer(new ClientLevel(Level.OVERWORLD), new com.mojang.authlib.GameProfile(new UUID(0, 0), "A"));
    try {
      map.renderTooltip(g, d, 0, 0);
      mc.player.gameMode = CREATIVE;
      map.renderTooltip(g, d, 0, 0);
    } finally {
      mc.player = null;
    }
    map.renderTooltip(g, d, 0, 0);
    // Survival shows a cost of 5, creative a cost of 0, and with no player the tooltip shows only
    // the destination.
    assertEquals("[[T, Cost: 5 XP points], [T, Cost: 0 XP points], [T]]".replace("T", "" + TO), "" + g.tooltips);
  }
}
