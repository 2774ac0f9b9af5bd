// Stand-in for Via Romana: queued trips.
package net.rasanovum.viaromana.teleport;

import java.util.*;
import net.minecraft.server.level.*;
import net.rasanovum.viaromana.path.Node;

public class ServerTeleportHandler {
  private static final Map<UUID, Node> activeTeleports = new HashMap<>();
  private static final Map<UUID, Long> teleportStartTimes = new HashMap<>();
  public static void handleTeleportRequest(net.rasanovum.viaromana.network.packets.TeleportRequestC2S r, ServerPlayer p) {
    activeTeleports.put(p.getUUID(), new Node(r.destinationPos()));
    teleportStartTimes.put(p.getUUID(), (long) p.server.getTickCount());
  }
  public static void tick(ServerLevel level) {
    long now = level.getServer().getTickCount();
    new HashMap<>(activeTeleports).forEach((id, node) -> {
      if (now - teleportStartTimes.get(id) < 40) return;
      var p = level.getServer().getPlayerList().getPlayer(id);
      activeTeleports.remove(id); teleportStartTimes.remove(id);
      if (p != null) executeTeleportation(p, node);
    });
  }
  public static void executeTeleportation(ServerPlayer p, Node node) {
    var to = node.getBlockPos();
    p.teleportTo(to.getX() + 0.5, to.getY(), to.getZ() + 0.5);
  }
}
