// Stand-in for Minecraft: registry and registry-entry keys.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
  private static final Map<ResourceKey<?>, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    return intern(new ResourceKey<>(registry.location(), location));
  }
  public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
    return intern(new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), location));
  }
  private static <T> ResourceKey<T> intern(ResourceKey<T> key) { return (ResourceKey<T>) VALUES.computeIfAbsent(key, k -> k); }
  public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
