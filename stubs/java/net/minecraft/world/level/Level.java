// Stand-in for Minecraft: a level, a map of chunks with block states, block entities and entities.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level implements LevelAccessor {
  public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
  public final boolean isClientSide;
  private final ResourceKey<Level> dimension;
  protected final Map<Long, LevelChunk> chunks = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
  private final List<Entity> entities = new ArrayList<>();
  private Holder<Biome> biome = Holder.direct(new Biome(0.8F));
  private long dayTime;
  public Level(ResourceKey<Level> dimension, boolean clientSide) {
    this.dimension = dimension;
    this.isClientSide = clientSide;
  }
  private static ResourceKey<Level> key(String name) { return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(name)); }
  public boolean isClientSide() { return isClientSide; }
  public ResourceKey<Level> dimension() { return dimension; }
  public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }
  /**
   * Always null in this stub, even for a server-side level.
   */
  public MinecraftServer getServer() { return null; }
  public long getDayTime() { return dayTime; }
  public void setDayTime(long time) { dayTime = time; }
  /**
   * Gives the one biome set for the whole level at any position, unlike Minecraft, where biomes
   * vary by position.
   */
  public Holder<Biome> getBiome(BlockPos pos) { return biome; }
  public void setBiome(Biome biome) { this.biome = Holder.direct(biome); }
  public LevelChunk getChunk(int x, int z) { return chunks.computeIfAbsent(ChunkPos.asLong(x, z), k -> new LevelChunk(this, new ChunkPos(x, z))); }
  public BlockState getBlockState(BlockPos pos) {
    LevelChunk chunk = chunks.get(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4));
    return chunk == null ? net.minecraft.world.level.block.Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos);
  }
  /**
   * The flags argument is ignored, so no neighbour updates, client sync or relighting follow,
   * unlike Minecraft.
   */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    BlockState old = getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state, false);
    if (old == null) return false;
    if (!isClientSide) {
      old.onRemove(this, pos, state, false);
      state.onPlace(this, pos, old, false);
    }
    if (old.getBlock() != state.getBlock()) removeBlockEntity(pos);
    return true;
  }
  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
  public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
  public void setBlockEntity(BlockEntity entity) {
    removeBlockEntity(entity.getBlockPos());
    entity.setLevel(this);
    blockEntities.put(entity.getBlockPos(), entity);
  }
  public void removeBlockEntity(BlockPos pos) {
    BlockEntity old = blockEntities.remove(pos);
    if (old != null) old.setRemoved();
  }
  public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
    return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
  }
  public boolean addFreshEntity(Entity entity) {
    entity.setLevel(this);
    if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
    entities.add(entity);
    return true;
  }
  public List<Entity> getEntities() { return entities; }
  public List<Player> players() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
}
