// Stand-in for the host.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
  /**
   * Pose holds only the position matrix here; Minecraft's Pose also carries a normal matrix.
   */
  public record Pose(Matrix4f pose) {
    Pose copy() { return new Pose(new Matrix4f(pose)); }
  }
  private final Deque<Pose> stack = new ArrayDeque<>();
  public PoseStack() { stack.push(new Pose(new Matrix4f())); }
  public void pushPose() { stack.push(last().copy()); }
  public void popPose() { if (stack.size() == 1) throw new IllegalStateException("pose stack underflow"); stack.pop(); }
  public Pose last() { return stack.peek(); }
  public void translate(double x, double y, double z) { last().pose.translate((float) x, (float) y, (float) z); }
  public void rotate(Quaternionf q) { last().pose.rotate(q); }
  public void scale(float x, float y, float z) {
    last().pose.scale(x, y, z);
  }
}
