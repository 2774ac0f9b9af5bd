// Stand-in for Jade: a looked-at block, with the block entity seen when the look began.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;

public class BlockAccessor implements Accessor<BlockHitResult> {
  private final Level level;
  private final BlockPos pos;
  private final BlockEntity blockEntity;
  public BlockAccessor(Level level, BlockPos pos) {
    this.level = level;
    this.pos = pos;
    blockEntity = level.getBlockEntity(pos);
  }
  public Level getLevel() { return level; }
  public BlockPos getPosition() { return pos; }
  public BlockEntity getBlockEntity() { return blockEntity; }
}
