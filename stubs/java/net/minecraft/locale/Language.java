// Stand-in for Minecraft: English translations from each installed mod's assets/<id>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.neoforged.fml.loading.FMLLoader;

public final class Language {
  private static Language instance;
  private final Map<String, String> entries = new HashMap<>();
  public static synchronized Language getInstance() {
    if (instance == null) {
      instance = new Language();
      for (var mod : FMLLoader.getLoadingModList().getMods()) instance.load(mod.getModId());
    }
    return instance;
  }
  private void load(String namespace) {
    // Reads only the first en_us.json for each mod id, while Minecraft merges the files of every
    // loaded pack and supports other languages.
    var stream = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
    if (stream == null) return;
    try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
      JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
    } catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }
  public String getOrDefault(String key, String fallback) { return entries.getOrDefault(key, fallback); }
  public boolean has(String key) { return entries.containsKey(key); }
}
