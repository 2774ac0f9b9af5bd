// Stand-in for Minecraft: a chunk column of block states.
package net.minecraft.world.level.chunk;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public abstract class ChunkAccess {
  public static final int MIN_Y = -64;
  protected final ChunkPos chunkPos;
  private final Map<Long, BlockState> states = new HashMap<>();
  private int top = MIN_Y;
  private boolean unsaved;
  protected ChunkAccess(ChunkPos pos) { this.chunkPos = pos; }
  public ChunkPos getPos() { return chunkPos; }
  public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos.asLong(), Blocks.AIR.defaultBlockState()); }
  public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
  public BlockState setBlockState(BlockPos pos, BlockState state, boolean movedByPiston) {
    BlockState old = getBlockState(pos);
    if (old == state) return null;
    if (state.isAir()) states.remove(pos.asLong());
    else states.put(pos.asLong(), state);
    top = Math.max(top, pos.getY());
    unsaved = true;
    return old;
  }
  /**
   * Expects x and z local to the chunk, while Minecraft masks them with & 15, so world coordinates
   * work there too.
   */
  public int getHeight(Heightmap.Types type, int x, int z) {
    int worldX = chunkPos.getMinBlockX() + x, worldZ = chunkPos.getMinBlockZ() + z;
    for (int y = top; y >= MIN_Y; y--) if (type.counts(getBlockState(new BlockPos(worldX, y, worldZ)))) return y;
    return MIN_Y - 1;
  }
  public void findBlocks(Predicate<BlockState> predicate, BiConsumer<BlockPos, BlockState> output) {
    states.forEach((pos, state) -> { if (predicate.test(state)) output.accept(BlockPos.of(pos), state); });
  }
  public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }
}
