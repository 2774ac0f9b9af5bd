// Stand-in for Minecraft: block behaviour and block properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public abstract class BlockBehaviour {
  protected final Properties properties;
  protected BlockBehaviour(Properties properties) { this.properties = properties; }
  protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { }
  /**
   * Empty here, while Minecraft's default removes the block entity when the block changes.
   */
  protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { }
  public static class Properties {
    boolean hasCollision = true, air;
    Fluid fluid;
    public static Properties of() { return new Properties(); }
    public static Properties ofFullCopy(BlockBehaviour block) {
      Properties copy = new Properties();
      copy.hasCollision = block.properties.hasCollision;
      copy.air = block.properties.air;
      copy.fluid = block.properties.fluid;
      return copy;
    }
    public Properties noCollission() { hasCollision = false; return this; }
    public Properties air() { air = true; hasCollision = false; return this; }
    public Properties liquid(Fluid fluid) { this.fluid = fluid; hasCollision = false; return this; }
  }
}
