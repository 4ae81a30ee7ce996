// Stand-in for the host.
package net.minecraft.util;

public final class Mth {
  public static int clamp(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
  public static double clamp(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
  public static int floor(double v) { return (int) Math.floor(v); }
}
