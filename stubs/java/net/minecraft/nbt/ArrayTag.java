// Stand-in for Minecraft: int and long array NBT values.
package net.minecraft.nbt;

import java.util.Arrays;

/**
 * Int arrays are held as longs here.
 */
public record ArrayTag(byte getId, long[] values) implements Tag {
  public Tag copy() { return new ArrayTag(getId, values.clone()); }
  public boolean equals(Object o) { return o instanceof ArrayTag a && a.getId == getId && Arrays.equals(a.values, values); }
  public int hashCode() { return Arrays.hashCode(values) + getId; }
  public String toString() { return Arrays.toString(values); }
}
