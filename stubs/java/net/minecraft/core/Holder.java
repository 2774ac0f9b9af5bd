// Stand-in for Minecraft: a registry entry holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
  T value();
  default boolean is(Holder<T> other) { return other != null && value() == other.value(); }
  default boolean is(TagKey<T> tag) { return false; }
  static <T> Holder<T> direct(T value) { return () -> value; }
  record Reference<T>(Registry<T> registry, T value) implements Holder<T> {
    public ResourceKey<T> key() { return ResourceKey.create(registry.key(), registry.getKey(value)); }
    public boolean is(TagKey<T> tag) { return registry.isInTag(tag, value); }
  }
}
