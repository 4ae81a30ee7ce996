// Stand-in for the host.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public enum Direction {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

  public enum Axis { X, Y, Z }
  private final int x, y, z;

  Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
  public int getStepX() { return x; }
  public int getStepY() { return y; }
  public int getStepZ() { return z; }
  public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
  public Direction getOpposite() { return values()[ordinal() ^ 1]; }
  public static Direction getApproximateNearest(Vec3 v) {
    Direction best = NORTH; double most = Double.NEGATIVE_INFINITY;
    for (Direction d : values()) { double dot = d.x * v.x + d.y * v.y + d.z * v.z; if (dot > most) { most = dot; best = d; } }
    return best;
  }
}
