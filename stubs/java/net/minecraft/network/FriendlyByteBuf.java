// Stand-in for Minecraft: a packet buffer.
package net.minecraft.network;

import java.util.*;
import net.minecraft.network.codec.StreamEncoder;

public class FriendlyByteBuf {
  /**
   * Keeps written values as objects in a queue, not as encoded bytes.
   */
  private final ArrayDeque<Object> values = new ArrayDeque<>();
  public FriendlyByteBuf writeVarInt(int value) { values.add(value); return this; }
  public FriendlyByteBuf writeUtf(String value) { values.add(value); return this; }
  public int readVarInt() { return (Integer) values.remove(); }
  public String readUtf() { return (String) values.remove(); }
  public <T, B extends FriendlyByteBuf> void writeCollection(Collection<T> collection, StreamEncoder<? super B, T> encoder) {
    writeVarInt(collection.size());
    for (T value : collection) encoder.encode((B) this, value);
  }
}
