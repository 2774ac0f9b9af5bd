// Stand-in for Minecraft: added and removed components, applied to a stack.
package net.minecraft.core.component;

import java.util.*;

public record DataComponentPatch(Map<DataComponentType<?>, Optional<?>> entries) {
  public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
  public static Builder builder() { return new Builder(); }
  public boolean isEmpty() { return entries.isEmpty(); }
  public static final class Builder {
    private final Map<DataComponentType<?>, Optional<?>> entries = new LinkedHashMap<>();
    public <T> Builder set(DataComponentType<T> type, T value) { entries.put(type, Optional.of(value)); return this; }
    public Builder remove(DataComponentType<?> type) { entries.put(type, Optional.empty()); return this; }
    public DataComponentPatch build() { return new DataComponentPatch(entries); }
  }
}
