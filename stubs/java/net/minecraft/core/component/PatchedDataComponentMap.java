// Stand-in for Minecraft: an item stack's own components on top of its item's prototype.
package net.minecraft.core.component;

import java.util.*;

public final class PatchedDataComponentMap implements DataComponentMap {
  private final DataComponentMap prototype;
  private final Map<DataComponentType<?>, Optional<?>> patch = new HashMap<>();
  public PatchedDataComponentMap(DataComponentMap prototype) { this.prototype = prototype; }
  public <T> T get(DataComponentType<? extends T> type) {
    Optional<?> own = patch.get(type);
    return own != null ? (T) own.orElse(null) : prototype.get(type);
  }
  public <T> T set(DataComponentType<? super T> type, T value) {
    T old = (T) get(type);
    if (value == null) return (T) remove((DataComponentType) type);
    // Stores the value even when it equals the prototype's, so such a map no longer equals an
    // untouched one; Minecraft removes the patch entry instead.
    patch.put(type, Optional.of(value));
    return old;
  }
  public <T> T remove(DataComponentType<? extends T> type) {
    T old = get(type);
    if (prototype.has(type)) patch.put(type, Optional.empty());
    else patch.remove(type);
    return old;
  }
  public void applyPatch(DataComponentPatch changes) { changes.entries().forEach((type, value) -> setRaw(type, value.orElse(null))); }
  public void setAll(DataComponentMap components) { components.keySet().forEach(type -> setRaw(type, components.get(type))); }
  private void setRaw(DataComponentType type, Object value) { set(type, value); }
  public PatchedDataComponentMap copy() {
    PatchedDataComponentMap copy = new PatchedDataComponentMap(prototype);
    copy.patch.putAll(patch);
    return copy;
  }
  public Set<DataComponentType<?>> keySet() {
    Set<DataComponentType<?>> keys = new HashSet<>(prototype.keySet());
    patch.forEach((type, value) -> { if (value.isPresent()) keys.add(type); else keys.remove(type); });
    return keys;
  }
  public boolean equals(Object o) { return o instanceof PatchedDataComponentMap m && m.prototype.equals(prototype) && m.patch.equals(patch); }
  public int hashCode() { return patch.hashCode(); }
}
