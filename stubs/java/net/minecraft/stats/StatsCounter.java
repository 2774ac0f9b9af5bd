// Stand-in for Minecraft: a player's statistic values.
package net.minecraft.stats;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public class StatsCounter {
  private final Map<Stat<?>, Integer> values = new HashMap<>();
  public int getValue(Stat<?> stat) { return values.getOrDefault(stat, 0); }
  public void setValue(Player player, Stat<?> stat, int value) { values.put(stat, value); }
  /**
   * No cap at Integer.MAX_VALUE here, unlike Minecraft's counter.
   */
  public void increment(Player player, Stat<?> stat, int amount) { setValue(player, stat, getValue(stat) + amount); }
}
