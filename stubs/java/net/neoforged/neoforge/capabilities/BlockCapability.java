// Stand-in for NeoForge: a capability of blocks, with the providers registered per block.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
  /**
   * Holds one provider per block here; NeoForge keeps a list per block and returns the first
   * non-null result.
   */
  final Map<Block, IBlockCapabilityProvider<T, C>> providers = new HashMap<>();
  public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
    IBlockCapabilityProvider<T, C> provider = providers.get(state.getBlock());
    return provider == null ? null : provider.getCapability(level, pos, state, blockEntity, context);
  }
}
