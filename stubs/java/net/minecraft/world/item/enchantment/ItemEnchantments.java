// Stand-in for Minecraft: enchantments and their levels on a stack.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.*;
import java.util.Set;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
  public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());
  private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels;
  private ItemEnchantments(Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels) { this.levels = levels; }
  public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() { return levels.object2IntEntrySet(); }
  public int getLevel(Holder<Enchantment> enchantment) { return levels.getInt(enchantment); }
  public boolean isEmpty() { return levels.isEmpty(); }
  public boolean equals(Object o) { return o instanceof ItemEnchantments e && e.levels.equals(levels); }
  public int hashCode() { return levels.hashCode(); }
  public static final class Mutable {
    private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels = new Object2IntLinkedOpenHashMap<>();
    public Mutable(ItemEnchantments base) { levels.putAll(base.levels); }
    /**
     * Stores any positive level as given, unlike Minecraft, which caps levels at 255.
     */
    public void set(Holder<Enchantment> enchantment, int level) { if (level <= 0) levels.removeInt(enchantment); else levels.put(enchantment, level); }
    public ItemEnchantments toImmutable() { return new ItemEnchantments(new Object2IntLinkedOpenHashMap<>(levels)); }
  }
}
