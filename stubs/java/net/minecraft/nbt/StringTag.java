// Stand-in for Minecraft: a string NBT value.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
  public static StringTag valueOf(String value) { return new StringTag(value); }
  public byte getId() { return TAG_STRING; }
  public Tag copy() { return this; }
  public String getAsString() { return value; }
  /**
   * Does no escaping, unlike Minecraft's quoted output.
   */
  public String toString() { return "\"" + value + "\""; }
}
