// Stand-in for Sols: sends screen views; here kept per player.
package net.wanderlust.sols;

import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public final class Network {
  public static final Map<UUID, List<JsonObject>> SENT = new HashMap<>();
  public static void send(ServerPlayer player, JsonObject view) { SENT.computeIfAbsent(player.getUUID(), k -> new ArrayList<>()).add(view); }
}
