// Stand-in for Minecraft: an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts tags of mixed types; Minecraft's list rejects a tag unlike its first.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
  public byte getId() { return TAG_LIST; }
  public ListTag copy() {
    ListTag copy = new ListTag();
    for (Tag tag : this) copy.add(tag.copy());
    return copy;
  }
  public CompoundTag getCompound(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
}
