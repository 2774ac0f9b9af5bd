// Stand-in for Cobblemon 1.8: builds spawn entries, applying known presets.
package com.cobblemon.mod.common.util.adapters;

import com.cobblemon.mod.common.api.spawning.detail.*;
import com.google.gson.*;
import java.lang.reflect.Type;
import java.util.Locale;
import net.minecraft.resources.ResourceLocation;

public final class SpawnDetailAdapter {
  public static final SpawnDetailAdapter INSTANCE = new SpawnDetailAdapter();
  /**
   * Reads only context, presets and bucket into a plain SpawnDetail; Cobblemon picks the class by
   * the type field.
   */
  public SpawnDetail deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    var entry = json.getAsJsonObject();
    SpawnDetail detail = new SpawnDetail();
    detail.context = entry.get("context").getAsString();
    if (entry.has("presets")) for (JsonElement element : entry.getAsJsonArray("presets")) {
      String name = element.getAsString().toLowerCase(Locale.ROOT);
      var preset = SpawnDetailPresets.INSTANCE.getPresets().get(name.contains(":") ? ResourceLocation.parse(name) : ResourceLocation.fromNamespaceAndPath("cobblemon", name));
      if (preset == null) System.err.println("Unknown preset " + name);
      else detail.presets.add(name);
    }
    if (entry.has("bucket")) detail.bucket = entry.get("bucket").getAsString();
    return detail;
  }
}
