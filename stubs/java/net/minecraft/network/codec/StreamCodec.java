// Stand-in for Minecraft: writes and reads a value over a buffer.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> extends StreamEncoder<B, V> {
  V decode(B buffer);
  static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, Function<B, V> decoder) {
    return new StreamCodec<>() {
      public void encode(B buffer, V value) { encoder.encode(buffer, value); }
      public V decode(B buffer) { return decoder.apply(buffer); }
    };
  }
}
