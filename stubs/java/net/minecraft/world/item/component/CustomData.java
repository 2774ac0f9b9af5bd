// Stand-in for Minecraft: free-form NBT carried by a stack.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public final class CustomData {
  public static final CustomData EMPTY = new CustomData(new CompoundTag());
  private final CompoundTag tag;
  private CustomData(CompoundTag tag) { this.tag = tag; }
  public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
  public boolean isEmpty() { return tag.isEmpty(); }
  public boolean equals(Object o) { return o instanceof CustomData c && c.tag.equals(tag); }
  public int hashCode() { return tag.hashCode(); }
  public String toString() { return tag.toString(); }
}
