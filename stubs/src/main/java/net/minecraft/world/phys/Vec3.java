// Stand-in for the host.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public final class Vec3 {
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public final double x, y, z;

  public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public static Vec3 atLowerCornerOf(BlockPos p) { return new Vec3(p.getX(), p.getY(), p.getZ()); }
  public static Vec3 atCenterOf(BlockPos p) { return new Vec3(p.getX() + .5, p.getY() + .5, p.getZ() + .5); }
  public static Vec3 atBottomCenterOf(BlockPos p) { return new Vec3(p.getX() + .5, p.getY(), p.getZ() + .5); }
  /** Yaw 0 looks along +z, positive pitch looks down. */
  public static Vec3 directionFromRotation(float xRot, float yRot) {
    double yaw = Math.toRadians(-yRot) - Math.PI, pitch = Math.toRadians(-xRot);
    double c = -Math.cos(pitch);
    return new Vec3(Math.sin(yaw) * c, Math.sin(pitch), Math.cos(yaw) * c);
  }
  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
  public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
  public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }
  public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
  public double dot(Vec3 v) { return x * v.x + y * v.y + z * v.z; }
  public Vec3 cross(Vec3 v) { return new Vec3(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x); }
  public double lengthSqr() { return dot(this); }
  public double length() { return Math.sqrt(lengthSqr()); }
  public Vec3 normalize() { double l = length(); return l < 1.0E-5 ? ZERO : scale(1 / l); }
  public double distanceToSqr(Vec3 v) { return subtract(v).lengthSqr(); }
  public double distanceTo(Vec3 v) { return Math.sqrt(distanceToSqr(v)); }
  public double horizontalDistanceSqr() { return x * x + z * z; }
  public double horizontalDistance() { return Math.sqrt(horizontalDistanceSqr()); }
  /**
   * Compares with ==, so 0.0 equals -0.0 and NaN never equals itself, whereas Minecraft compares
   * with Double.compare.
   */
  public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }
  public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
  public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
