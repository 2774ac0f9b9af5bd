// Stand-in for Minecraft: a level as events hand it out.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
  boolean isClientSide();
}
