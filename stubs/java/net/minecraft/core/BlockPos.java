// Stand-in for Minecraft: an immutable block position.
package net.minecraft.core;

public class BlockPos {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);
  private final int x, y, z;
  public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
  public int getX() { return x; }
  public int getY() { return y; }
  public int getZ() { return z; }
  public long asLong() { return asLong(x, y, z); }
  public static long asLong(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; }
  public static BlockPos of(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
  public BlockPos immutable() { return this; }
  public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
  public BlockPos below() { return offset(0, -1, 0); }
  public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
  public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
  public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
  public int hashCode() { return (y + z * 31) * 31 + x; }
  public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
