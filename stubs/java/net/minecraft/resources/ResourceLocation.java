// Stand-in for Minecraft: namespaced ids.
package net.minecraft.resources;

import com.mojang.serialization.*;

public final class ResourceLocation implements Comparable<ResourceLocation> {
  public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);
  private final String namespace, path;
  private ResourceLocation(String namespace, String path) {
    // Invalid ids throw IllegalArgumentException here, whereas Minecraft throws its own
    // ResourceLocationException.
    if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
      throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
    this.namespace = namespace;
    this.path = path;
  }
  public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
  public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
  public static ResourceLocation parse(String id) {
    int i = id.indexOf(':');
    return i < 0 ? withDefaultNamespace(id) : new ResourceLocation(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
  }
  public static DataResult<ResourceLocation> read(String id) {
    try {
      return DataResult.success(parse(id));
    } catch (IllegalArgumentException e) {
      return DataResult.error(() -> "Not a valid resource location: " + id + " " + e.getMessage());
    }
  }
  public String getNamespace() { return namespace; }
  public String getPath() { return path; }
  public String toString() { return namespace + ":" + path; }
  public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
  public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
  /**
   * Orders by the whole namespace:path string, while Minecraft compares paths first and namespaces
   * only on ties.
   */
  public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
