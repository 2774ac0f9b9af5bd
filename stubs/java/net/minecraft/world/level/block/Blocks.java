// Stand-in for Minecraft: the vanilla blocks used here.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
  public static final Block AIR = register("air", new Block(Properties.of().air()));
  public static final Block STONE = register("stone", new Block(Properties.of()));
  public static final Block DIRT = register("dirt", new Block(Properties.of()));
  public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of()));
  /**
   * Water is a plain Block carrying a fluid here, not Minecraft's LiquidBlock.
   */
  public static final Block WATER = register("water", new Block(Properties.of().liquid(Fluids.WATER)));
  public static final Block ICE = register("ice", new Block(Properties.of()));
  public static final Block SNOW = register("snow", new Block(Properties.of().noCollission()));
  public static final Block POPPY = register("poppy", new Block(Properties.of().noCollission()));
  public static final Block OAK_SLAB = register("oak_slab", new Block(Properties.of()));
  public static final Block TORCH = register("torch", new TorchBlock(ParticleTypes.FLAME, Properties.of().noCollission()));
  /**
   * The chest is a plain Block with no block entity, unlike Minecraft's ChestBlock.
   */
  public static final Block CHEST = register("chest", new Block(Properties.of()));
  private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, id, block); }
}
