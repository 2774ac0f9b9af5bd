// Stand-in for Minecraft: the item of a block.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
  public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
  private final Block block;
  public BlockItem(Block block, Properties properties) {
    super(properties);
    this.block = block;
    // The game fills BY_BLOCK at item registration.
    BY_BLOCK.put(block, this);
  }
  public Block getBlock() { return block; }
}
