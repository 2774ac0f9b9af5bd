// Stand-in for Minecraft: an NBT compound, a map of names to tags.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Tag> tags = new LinkedHashMap<>();
  public byte getId() { return TAG_COMPOUND; }
  public CompoundTag copy() {
    CompoundTag copy = new CompoundTag();
    tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
    return copy;
  }
  public Tag put(String key, Tag tag) { return tags.put(key, tag); }
  public Tag get(String key) { return tags.get(key); }
  public void remove(String key) { tags.remove(key); }
  public boolean isEmpty() { return tags.isEmpty(); }
  public int size() { return tags.size(); }
  public boolean contains(String key) { return tags.containsKey(key); }
  public byte getTagType(String key) { Tag t = tags.get(key); return t == null ? TAG_END : t.getId(); }
  public boolean contains(String key, int type) {
    int id = getTagType(key);
    return id == type || type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
  }
  /**
   * Number's methods truncate toward zero, while Minecraft floors float and double tags: getInt of
   * -1.5f gives -1 here and -2 there.
   */
  private Number number(String key) { return tags.get(key) instanceof NumericTag n ? n.value() : 0; }
  public void putByte(String key, byte v) { put(key, new NumericTag(TAG_BYTE, v)); }
  public void putInt(String key, int v) { put(key, new NumericTag(TAG_INT, v)); }
  public void putLong(String key, long v) { put(key, new NumericTag(TAG_LONG, v)); }
  public void putFloat(String key, float v) { put(key, new NumericTag(TAG_FLOAT, v)); }
  public void putBoolean(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); }
  public void putString(String key, String v) { put(key, new StringTag(v)); }
  /**
   * Arrays are copied in and out here; Minecraft's tag shares the caller's array.
   */
  public void putLongArray(String key, long[] v) { put(key, new ArrayTag(TAG_LONG_ARRAY, v.clone())); }
  public byte getByte(String key) { return number(key).byteValue(); }
  public int getInt(String key) { return number(key).intValue(); }
  public long getLong(String key) { return number(key).longValue(); }
  public float getFloat(String key) { return number(key).floatValue(); }
  public boolean getBoolean(String key) { return getByte(key) != 0; }
  public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }
  public long[] getLongArray(String key) { return tags.get(key) instanceof ArrayTag a && a.getId() == TAG_LONG_ARRAY ? a.values().clone() : new long[0]; }
  public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
  public ListTag getList(String key, int type) {
    return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getFirst().getId() == type) ? l : new ListTag();
  }
  public void putUUID(String key, UUID id) {
    long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
    put(key, new ArrayTag(TAG_INT_ARRAY, new long[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
  }
  public boolean hasUUID(String key) { return tags.get(key) instanceof ArrayTag a && a.getId() == TAG_INT_ARRAY && a.values().length == 4; }
  public UUID getUUID(String key) {
    long[] v = ((ArrayTag) tags.get(key)).values();
    return new UUID(v[0] << 32 | v[1] & 0xFFFFFFFFL, v[2] << 32 | v[3] & 0xFFFFFFFFL);
  }
  public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
  public int hashCode() { return tags.hashCode(); }
  /**
   * Prints Java map form, {a=1b}, not Minecraft's SNBT, {a:1b}.
   */
  public String toString() { return tags.toString(); }
}
