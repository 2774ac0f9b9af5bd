// Stand-in for Minecraft: heightmap kinds, each a test of which blocks count.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
  public enum Types {
    WORLD_SURFACE, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;
    public boolean counts(BlockState state) {
      return this == WORLD_SURFACE ? !state.isAir() : state.blocksMotion() || !state.getFluidState().isEmpty();
    }
  }
}
