// Stand-in for CobbleStats: sends its payloads to players.
package io.github.flo12344.cobblestats.net;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class NeoForgeNetworkManager {
  public void sendToClient(ServerPlayer player, CustomPacketPayload payload) { player.connection.send(payload); }
}
