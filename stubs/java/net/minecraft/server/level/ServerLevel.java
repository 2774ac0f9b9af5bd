// Stand-in for Minecraft: a server level with its saved data and weather ticks.
package net.minecraft.server.level;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final DimensionDataStorage dataStorage;
  private final ServerChunkCache chunkSource = new ServerChunkCache();
  public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<String, CompoundTag> savedData) {
    super(dimension, false);
    this.server = server;
    this.dataStorage = new DimensionDataStorage(savedData);
  }
  public MinecraftServer getServer() { return server; }
  public DimensionDataStorage getDataStorage() { return dataStorage; }
  public ServerChunkCache getChunkSource() { return chunkSource; }
  public boolean hasChunk(int x, int z) { return chunks.containsKey(ChunkPos.asLong(x, z)); }
  public LevelChunk getChunk(int x, int z) {
    boolean loaded = hasChunk(x, z);
    LevelChunk chunk = super.getChunk(x, z);
    if (!loaded) NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, false));
    return chunk;
  }
  /**
   * Drops the chunk without posting ChunkEvent.Unload, which NeoForge fires when a real chunk
   * unloads.
   */
  public void unloadChunk(int x, int z) { chunks.remove(ChunkPos.asLong(x, z)); }
  public void tickPrecipitation(BlockPos column) {
    LevelChunk chunk = getChunk(column.getX() >> 4, column.getZ() >> 4);
    BlockPos top = new BlockPos(column.getX(), chunk.getHeight(Heightmap.Types.MOTION_BLOCKING, column.getX() & 15, column.getZ() & 15) + 1, column.getZ());
    Biome biome = getBiome(top).value();
    if (biome.shouldFreeze(this, top.below(), true)) setBlockAndUpdate(top.below(), Blocks.ICE.defaultBlockState());
    if (biome.shouldSnow(this, top)) setBlockAndUpdate(top, Blocks.SNOW.defaultBlockState());
  }
  public class ServerChunkCache {
    public LevelChunk getChunkNow(int x, int z) { return chunks.get(ChunkPos.asLong(x, z)); }
  }
}
