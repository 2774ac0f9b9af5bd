// Stand-in for Minecraft: a block state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.*;

public final class BlockState {
  private final Block block;
  public BlockState(Block block) { this.block = block; }
  public Block getBlock() { return block; }
  public boolean is(Block other) { return block == other; }
  public boolean isAir() { return block.properties().air; }
  /**
   * Uses only the collision flag, while Minecraft uses legacy solidity and excludes cobweb and
   * bamboo sapling.
   */
  public boolean blocksMotion() { return block.properties().hasCollision; }
  public FluidState getFluidState() { return (block.properties().fluid == null ? Fluids.EMPTY : block.properties().fluid).defaultFluidState(); }
  public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { block.onPlace(this, level, pos, oldState, movedByPiston); }
  public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { block.onRemove(this, level, pos, newState, movedByPiston); }
  public String toString() { return "Block{" + block + "}"; }
}
