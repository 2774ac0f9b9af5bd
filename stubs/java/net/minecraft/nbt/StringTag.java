// Stand-in for Minecraft: a string NBT value.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
  public static StringTag valueOf(String value) { return new StringTag(value); }
  @Override public byte getId() { return TAG_STRING; }
  @Override public Tag copy() { return this; }
  @Override public String getAsString() { return value; }
  @Override public String toString() { return "\"" + value + "\""; }
}
