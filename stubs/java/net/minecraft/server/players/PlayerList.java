// Stand-in for Minecraft: the players online.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
  private final MinecraftServer server;
  private final List<ServerPlayer> players = new ArrayList<>();
  public PlayerList(MinecraftServer server) { this.server = server; }
  public List<ServerPlayer> getPlayers() { return players; }
  public ServerPlayer getPlayer(UUID id) {
    for (ServerPlayer p : players) if (p.getUUID().equals(id)) return p;
    return null;
  }
  public void placeNewPlayer(ServerPlayer player) {
    players.add(player);
    server.getProfileCache().add(player.getGameProfile());
    player.level().addFreshEntity(player);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
  }
  public void remove(ServerPlayer player) {
    players.remove(player);
    player.discard();
  }
  public ServerPlayer respawn(ServerPlayer player, boolean keepAllPlayerData) {
    // Heals and returns the same player, whereas Minecraft builds a new ServerPlayer on respawn.
    player.setHealth(player.getMaxHealth());
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepAllPlayerData));
    return player;
  }
}
