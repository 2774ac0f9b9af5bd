// Stand-in for Minecraft: a chunk column position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
  public final int x, z;
  public ChunkPos(int x, int z) { this.x = x; this.z = z; }
  public ChunkPos(BlockPos pos) { this(pos.getX() >> 4, pos.getZ() >> 4); }
  public long toLong() { return asLong(x, z); }
  public static long asLong(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
  public int getMinBlockX() { return x << 4; }
  public int getMinBlockZ() { return z << 4; }
  public boolean equals(Object o) { return o instanceof ChunkPos p && p.x == x && p.z == z; }
  /**
   * Hashes the packed long, not Minecraft's own mix of x and z.
   */
  public int hashCode() { return Long.hashCode(toLong()); }
  public String toString() { return "[" + x + ", " + z + "]"; }
}
