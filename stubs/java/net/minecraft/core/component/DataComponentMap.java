// Stand-in for Minecraft: a read-only set of components.
package net.minecraft.core.component;

import java.util.Set;

public interface DataComponentMap {
  DataComponentMap EMPTY = new DataComponentMap() {
    public <T> T get(DataComponentType<? extends T> type) { return null; }
    public Set<DataComponentType<?>> keySet() { return Set.of(); }
  };
  <T> T get(DataComponentType<? extends T> type);
  Set<DataComponentType<?>> keySet();
  default boolean has(DataComponentType<?> type) { return get(type) != null; }
  default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
    T value = get(type);
    return value != null ? value : fallback;
  }
}
