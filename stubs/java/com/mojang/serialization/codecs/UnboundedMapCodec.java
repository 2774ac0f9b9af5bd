// Stand-in for DataFixerUpper: a map codec with any keys
package com.mojang.serialization.codecs;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;

import java.util.*;

public record UnboundedMapCodec<K, V>(Codec<K> keyCodec, Codec<V> elementCodec) implements Codec<Map<K, V>> {
  public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
    DataResult<MapLike<T>> map = ops.getMap(input);
    if (map.isError()) return DataResult.error(() -> "Not a map: " + input);
    Map<K, V> read = new LinkedHashMap<>();
    List<String> errors = new ArrayList<>();
    Lifecycle lifecycle = Lifecycle.stable();
    for (Pair<T, T> entry : map.getOrThrow().entries().toList()) {
      DataResult<K> key = keyCodec.parse(ops, entry.getFirst());
      DataResult<V> value = elementCodec.parse(ops, entry.getSecond());
      lifecycle = lifecycle.add(key.lifecycle()).add(value.lifecycle());
      key.resultOrPartial(errors::add);
      value.resultOrPartial(errors::add);
      if (key.isError() || value.isError()) continue;
      if (read.putIfAbsent(key.getOrThrow(), value.getOrThrow()) != null)
        errors.add("Duplicate entry for key: " + key.getOrThrow());
    }
    Pair<Map<K, V>, T> out = Pair.of(ImmutableMap.copyOf(read), input);
    if (errors.isEmpty()) return DataResult.success(out, lifecycle);
    return DataResult.error(() -> String.join("; ", errors), out).setLifecycle(lifecycle);
  }
  public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
    Map<T, T> out = new LinkedHashMap<>();
    for (Map.Entry<K, V> e : input.entrySet()) {
      DataResult<T> key = keyCodec.encodeStart(ops, e.getKey()), value = elementCodec.encodeStart(ops, e.getValue());
      if (key.isError() || value.isError()) return key.isError() ? key : value;
      out.put(key.getOrThrow(), value.getOrThrow());
    }
    return ops.mergeToPrimitive(prefix, ops.createMap(out));
  }
}
