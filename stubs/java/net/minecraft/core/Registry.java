// Stand-in for Minecraft: a registry mapping ids to values, with data-driven tags.
package net.minecraft.core;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

/**
 * Tags are read from classpath JSON on first query and then cached, while Minecraft binds tags
 * when data packs load. The "required" flag on an entry object is ignored, so missing optional ids
 * are kept instead of skipped.
 */
public class Registry<T> implements Iterable<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
  private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
  private final Map<T, Holder.Reference<T>> holders = new IdentityHashMap<>();
  private final Map<TagKey<T>, Set<ResourceLocation>> tags = new HashMap<>();
  private final ResourceLocation defaultId;
  public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
    this.key = key;
    this.defaultId = defaultId;
  }
  public ResourceKey<? extends Registry<T>> key() { return key; }
  public static <V, T extends V> T register(Registry<V> registry, String id, T value) {
    return register(registry, ResourceLocation.parse(id), value);
  }
  public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
    if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.location());
    registry.byId.put(id, value);
    registry.ids.put(value, id);
    return value;
  }
  public ResourceLocation getKey(T value) { return ids.getOrDefault(value, defaultId); }
  public T get(ResourceLocation id) { return byId.getOrDefault(id, defaultId == null ? null : byId.get(defaultId)); }
  public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
  public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
  public Set<ResourceLocation> keySet() { return byId.keySet(); }
  public Holder.Reference<T> wrapAsHolder(T value) { return holders.computeIfAbsent(value, v -> new Holder.Reference<>(this, v)); }
  public java.util.Iterator<T> iterator() { return byId.values().iterator(); }
  public boolean isInTag(TagKey<T> tag, T value) {
    ResourceLocation id = ids.get(value);
    return id != null && tags.computeIfAbsent(tag, this::loadTag).contains(id);
  }
  private Set<ResourceLocation> loadTag(TagKey<T> tag) {
    Set<ResourceLocation> values = new HashSet<>();
    ResourceLocation id = tag.location();
    String file = "data/" + id.getNamespace() + "/tags/" + key.location().getPath() + "/" + id.getPath() + ".json";
    try {
      var urls = Thread.currentThread().getContextClassLoader().getResources(file);
      while (urls.hasMoreElements()) {
        try (var reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
          JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
          if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
          for (var element : json.getAsJsonArray("values")) {
            String entry = element.isJsonObject() ? element.getAsJsonObject().get("id").getAsString() : element.getAsString();
            if (entry.startsWith("#")) values.addAll(loadTag(new TagKey<>(tag.registry(), ResourceLocation.parse(entry.substring(1)))));
            else values.add(ResourceLocation.parse(entry));
          }
        }
      }
    } catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
    return values;
  }
}
