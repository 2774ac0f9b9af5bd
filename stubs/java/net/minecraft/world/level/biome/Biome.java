// Stand-in for Minecraft: a biome, reduced to its temperature and the freeze and snow rules.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;

public class Biome {
  private final float temperature;
  public Biome(float temperature) { this.temperature = temperature; }
  /**
   * Ignores pos, unlike Minecraft, which cools the biome with height.
   */
  public boolean warmEnoughToRain(BlockPos pos) { return temperature >= 0.15F; }
  /**
   * Skips the height and block-light checks that Minecraft makes.
   */
  public boolean shouldFreeze(LevelReader level, BlockPos pos, boolean edgeOnly) {
    if (warmEnoughToRain(pos) || !level.getBlockState(pos).is(Blocks.WATER)) return false;
    if (!edgeOnly) return true;
    for (Direction d : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST})
      if (!level.getFluidState(pos.relative(d)).is(FluidTags.WATER)) return true;
    return false;
  }
  public boolean shouldSnow(LevelReader level, BlockPos pos) {
    if (warmEnoughToRain(pos) || !level.getBlockState(pos).isAir()) return false;
    return level.getBlockState(pos.below()).blocksMotion();
  }
}
