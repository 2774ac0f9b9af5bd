// Stand-in for DataFixerUpper: reads and writes one serialized format
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.*;
import java.util.stream.Stream;

public interface DynamicOps<T> {
  T empty();
  T createNumeric(Number value);
  T createBoolean(boolean value);
  T createString(String value);
  T createMap(Stream<Pair<T, T>> map);
  DataResult<Number> getNumberValue(T input);
  DataResult<String> getStringValue(T input);
  DataResult<MapLike<T>> getMap(T input);
  default T createMap(Map<T, T> map) { return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()))); }
  default DataResult<T> mergeToPrimitive(T prefix, T value) {
    if (Objects.equals(prefix, empty())) return DataResult.success(value);
    // The error carries no partial result, unlike DataFixerUpper's, which keeps the value.
    return DataResult.error(() -> "Do not know how to append " + value + " to " + prefix);
  }
}
