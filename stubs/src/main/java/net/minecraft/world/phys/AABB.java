// Stand-in for the host.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;

public final class AABB {
  public final double minX, minY, minZ, maxX, maxY, maxZ;

  public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
    minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
    maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
  }
  public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
  public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
  public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }
  public AABB move(double dx, double dy, double dz) { return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz); }
  public AABB expandTowards(Vec3 v) {
    return new AABB(minX + Math.min(0, v.x), minY + Math.min(0, v.y), minZ + Math.min(0, v.z), maxX + Math.max(0, v.x), maxY + Math.max(0, v.y), maxZ + Math.max(0, v.z));
  }
  public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
  public boolean contains(Vec3 v) { return v.x >= minX && v.x < maxX && v.y >= minY && v.y < maxY && v.z >= minZ && v.z < maxZ; }
  public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }

  /** The first point where the segment from..to enters the box (slab test), empty when it misses or starts inside. */
  public Optional<Vec3> clip(Vec3 from, Vec3 to) {
    double t = entry(from, to);
    return t < 0 ? Optional.empty() : Optional.of(from.add(to.subtract(from).scale(t)));
  }
  /** Entry fraction along the segment, or -1. */
  double entry(Vec3 from, Vec3 to) {
    double[] o = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z}, lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
    double enter = 0, exit = 1; boolean entered = false;
    for (int i = 0; i < 3; i++) {
      if (Math.abs(d[i]) < 1.0E-9) { if (o[i] < lo[i] || o[i] > hi[i]) return -1; continue; }
      double t1 = (lo[i] - o[i]) / d[i], t2 = (hi[i] - o[i]) / d[i];
      double a = Math.min(t1, t2), b = Math.max(t1, t2);
      if (a >= enter) { enter = a; entered = true; }
      exit = Math.min(exit, b);
      if (enter > exit) return -1;
    }
    return entered && enter >= 0 && enter <= 1 ? enter : -1;
  }
  public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
