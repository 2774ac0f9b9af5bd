// Stand-in for NeoForge: chunk events.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.*;
import net.neoforged.bus.api.Event;

public abstract class ChunkEvent extends Event {
  private final ChunkAccess chunk;
  private final LevelAccessor level;
  protected ChunkEvent(ChunkAccess chunk, LevelAccessor level) {
    this.chunk = chunk;
    this.level = level;
  }
  public ChunkAccess getChunk() { return chunk; }
  public LevelAccessor getLevel() { return level; }
  public static class Load extends ChunkEvent {
    /**
     * Drops newChunk here; NeoForge keeps it for isNewChunk().
     */
    public Load(LevelChunk chunk, boolean newChunk) { super(chunk, chunk.getLevel()); }
  }
}
