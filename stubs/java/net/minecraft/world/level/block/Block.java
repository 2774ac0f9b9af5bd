// Stand-in for Minecraft: a block kind.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour implements ItemLike {
  private final BlockState defaultState = new BlockState(this);
  public Block(Properties properties) { super(properties); }
  public BlockState defaultBlockState() { return defaultState; }
  public Properties properties() { return properties; }
  public Item asItem() { return BlockItem.BY_BLOCK.getOrDefault(this, Items.AIR); }
  /**
   * Gives just the id, unlike Minecraft, which wraps it as Block{id}.
   */
  public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}
