// Stand-in for Minecraft: numeric NBT values.
package net.minecraft.nbt;

public record NumericTag(byte getId, Number value) implements Tag {
  public static NumericTag valueOf(byte b) { return new NumericTag(TAG_BYTE, b); }
  public static NumericTag valueOf(int i) { return new NumericTag(TAG_INT, i); }
  public Number getAsNumber() { return value; }
  public Tag copy() { return this; }
  /**
   * Shorts print without Minecraft's s suffix.
   */
  public String toString() { return value + switch (getId) { case TAG_BYTE -> "b"; case TAG_LONG -> "L"; case TAG_FLOAT -> "f"; case TAG_DOUBLE -> "d"; default -> ""; }; }
}
