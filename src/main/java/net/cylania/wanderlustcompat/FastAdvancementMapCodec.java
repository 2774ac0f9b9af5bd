/*
 * Decodes a map by parsing each key and value once into an insertion-ordered map, then returns an
 * immutable copy with the combined lifecycle of all entries. If the input is not a map, an entry
 * fails to parse, or a key repeats, it drops its work and returns the wrapped codec's own decode
 * result. Encoding goes straight to that codec.
 */
package net.cylania.wanderlustcompat;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.codecs.UnboundedMapCodec;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decodes an unbounded map in a single pass, parsing each entry once and collecting into an
 * insertion-ordered map.  For duplicate or malformed input the original codec is delegated to
 * so existing success/error behavior cannot diverge.
 */
public final class FastAdvancementMapCodec<K, V> implements Codec<Map<K, V>> {
    private final UnboundedMapCodec<K, V> original;

    public FastAdvancementMapCodec(UnboundedMapCodec<K, V> original) {
        this.original = original;
    }

    @Override
    public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
        DataResult<MapLike<T>> map = ops.getMap(input);
        // Non-map input falls back here, so the error comes from the wrapped codec.
        if (map.isError()) return original.decode(ops, input);

        // Keeps the input's key order.
        Map<K, V> values = new LinkedHashMap<>();
        Lifecycle lifecycle = Lifecycle.stable();
        Iterator<Pair<T, T>> entries = map.result().orElseThrow().entries().iterator();
        while (entries.hasNext()) {
            Pair<T, T> entry = entries.next();
            DataResult<K> key = original.keyCodec().parse(ops, entry.getFirst());
            DataResult<V> value = original.elementCodec().parse(ops, entry.getSecond());
            if (key.isError() || value.isError() || values.putIfAbsent(
                    key.result().orElseThrow(),
                    value.result().orElseThrow()
            ) != null) {
                // putIfAbsent returns non-null only when the key is already present, so a repeated
                // key triggers this fallback just as a parse error does.
                return original.decode(ops, input);
            }
            // Starting from stable, each key and value lifecycle is added, so a single
            // experimental element makes the whole result experimental.
            lifecycle = lifecycle.add(key.lifecycle()).add(value.lifecycle());
        }
        return DataResult.success(Pair.of(ImmutableMap.copyOf(values), input), lifecycle);
    }

    @Override
    public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
        return original.encode(input, ops, prefix);
    }
}
