// Stand-in for DataFixerUpper: decodes and encodes values through DynamicOps
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.UnboundedMapCodec;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
  <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
  <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);
  default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }
  default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
  }
  default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                   Function<? super S, ? extends A> from) {
    Codec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
        return self.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.<S, T>of(s, p.getSecond())));
      }
      public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) { return self.encode(from.apply(input), ops, prefix); }
    };
  }
  static <K, V> UnboundedMapCodec<K, V> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
    return new UnboundedMapCodec<>(keyCodec, elementCodec);
  }
  Codec<String> STRING = new PrimitiveCodec<>(String.class);
  /**
   * Encodes through createNumeric, where DataFixerUpper's Codec.INT writes with createInt, so
   * formats that tell number kinds apart may differ.
   */
  Codec<Integer> INT = new PrimitiveCodec<>(Number.class).xmap(Number::intValue, i -> i);
}

record PrimitiveCodec<A>(Class<A> type) implements Codec<A> {
  public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
    DataResult<?> read = type == String.class ? ops.getStringValue(input) : ops.getNumberValue(input);
    return read.map(v -> Pair.of(type.cast(v), ops.empty()));
  }
  public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) {
    return ops.mergeToPrimitive(prefix, value instanceof String s ? ops.createString(s) : ops.createNumeric((Number) value));
  }
}
