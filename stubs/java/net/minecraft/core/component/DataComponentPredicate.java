// Stand-in for Minecraft: components a stack must carry to match.
package net.minecraft.core.component;

import java.util.*;

public record DataComponentPredicate(Map<DataComponentType<?>, Object> expected) {
  public static final DataComponentPredicate EMPTY = new DataComponentPredicate(Map.of());
  public static Builder builder() { return new Builder(); }
  public boolean test(DataComponentMap components) {
    return expected.entrySet().stream().allMatch(e -> Objects.equals(components.get(e.getKey()), e.getValue()));
  }
  public static final class Builder {
    private final Map<DataComponentType<?>, Object> expected = new LinkedHashMap<>();
    public <T> Builder expect(DataComponentType<? super T> type, T value) { expected.put(type, value); return this; }
    public DataComponentPredicate build() { return new DataComponentPredicate(Map.copyOf(expected)); }
  }
}
