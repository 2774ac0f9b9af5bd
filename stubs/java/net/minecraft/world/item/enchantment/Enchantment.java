// Stand-in for Minecraft: an enchantment, named by its description.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.*;

public record Enchantment(Component description, int maxLevel) {
  private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
  /**
   * Unlike Minecraft, this adds no colour; curses show red there and other enchantments gray.
   */
  public static Component getFullname(Holder<Enchantment> enchantment, int level) {
    MutableComponent name = enchantment.value().description().copy();
    if (level != 1 || enchantment.value().maxLevel() != 1)
      name.append(" ").append(Component.translatableWithFallback("enchantment.level." + level, level <= 10 ? ROMAN[level - 1] : "" + level));
    return name;
  }
}
