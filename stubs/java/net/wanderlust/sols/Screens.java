// Stand-in for Sols: the wallet view and shop item previews.
package net.wanderlust.sols;

import com.google.gson.*;
import net.minecraft.server.level.ServerPlayer;

public final class Screens {
  public static void wallet(ServerPlayer player) {
    JsonObject view = new JsonObject();
    view.addProperty("balance", Sols.ledger().balance(player.getStringUUID()));
    Network.send(player, view);
  }
  public static String displayItem(String encoded) {
    JsonObject item = JsonParser.parseString(encoded).getAsJsonObject(), preview = new JsonObject();
    preview.add("id", item.get("id"));
    preview.add("count", item.has("count") ? item.get("count") : new JsonPrimitive(1));
    return preview.toString();
  }
}
