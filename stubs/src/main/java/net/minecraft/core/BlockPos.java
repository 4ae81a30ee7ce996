// Stand-in for the host.
package net.minecraft.core;

public final class BlockPos {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);
  private final int x, y, z;

  public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
  public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
  public int getX() { return x; }
  public int getY() { return y; }
  public int getZ() { return z; }
  public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
  public BlockPos offset(BlockPos o) { return offset(o.x, o.y, o.z); }
  public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
  public BlockPos relative(Direction d) { return relative(d, 1); }
  public BlockPos above() { return above(1); }
  public BlockPos above(int n) { return offset(0, n, 0); }
  public BlockPos below() { return below(1); }
  public BlockPos below(int n) { return offset(0, -n, 0); }
  public BlockPos immutable() { return this; }
  /** Packs x and z into 26 bits each and y into 12, as the host does. */
  public long asLong() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; }
  public static BlockPos of(long v) { return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38)); }
  public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
  public int hashCode() { return (y + z * 31) * 31 + x; }
  public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
