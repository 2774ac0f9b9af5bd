// Stand-in for Minecraft: data attached to a block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
  protected Level level;
  protected final BlockPos worldPosition;
  private BlockState blockState;
  protected boolean remove;
  public BlockEntity(BlockPos pos, BlockState state) {
    this.worldPosition = pos;
    this.blockState = state;
  }
  public Level getLevel() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public BlockPos getBlockPos() { return worldPosition; }
  public BlockState getBlockState() { return blockState; }
  public boolean isRemoved() { return remove; }
  public void setRemoved() { remove = true; }
  /**
   * Does nothing here, while Minecraft marks the chunk unsaved and updates comparators.
   */
  public void setChanged() { }
}
