// Stand-in for Cobblemon: its Poke Ball items.
package com.cobblemon.mod.common;

import net.minecraft.world.item.*;

public final class CobblemonItems {
  public static final Item POKE_BALL = ball("poke_ball"), GREAT_BALL = ball("great_ball");
  private static Item ball(String name) { return Items.register("cobblemon:" + name, new Item(new Item.Properties())); }
}
