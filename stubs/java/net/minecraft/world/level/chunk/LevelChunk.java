// Stand-in for Minecraft: a loaded chunk of a level. It also carries SereneSeasonsPlus' tracked ice columns, which that mod adds to chunks.
package net.minecraft.world.level.chunk;

import com.Gabou.sereneseasonsplus.access.ISnowTrackedChunk;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;

public class LevelChunk extends ChunkAccess implements ISnowTrackedChunk {
  private final Level level;
  private final Set<BlockPos> iceColumns = new HashSet<>();
  public LevelChunk(Level level, ChunkPos pos) {
    super(pos);
    this.level = level;
  }
  public Level getLevel() { return level; }
  public Set<BlockPos> sereneseasonsplus$getIceColumns() { return iceColumns; }
}
