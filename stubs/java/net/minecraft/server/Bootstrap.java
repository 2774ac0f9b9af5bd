// Stand-in for Minecraft: loads the vanilla registries' content once.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Bootstrap {
  private static boolean done;
  public static synchronized void bootStrap() {
    if (done) return;
    done = true;
    // Only loads these classes; Minecraft's also freezes the built-in registries.
    Object[] content = {Fluids.EMPTY, Blocks.AIR, DataComponents.CUSTOM_DATA, Items.AIR, EntityType.PLAYER, VillagerProfession.NONE, CreativeModeTabs.FUNCTIONAL_BLOCKS};
    Object enchantments = net.minecraft.world.item.enchantment.Enchantments.MENDING;
  }
}
