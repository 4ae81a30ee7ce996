// Stand-in for the host.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.Vector3f;

public class VertexConsumer {
  public static final class Vertex {
    public float x, y, z, u, v;
    public int color = -1;
  }
  public final List<Vertex> vertices = new ArrayList<>();
  private Vertex cur() { if (vertices.isEmpty()) throw new IllegalStateException("no vertex started"); return vertices.getLast(); }
  public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
    Vector3f p = pose.pose().transformPosition(x, y, z, new Vector3f());
    Vertex v = new Vertex(); v.x = p.x; v.y = p.y; v.z = p.z; vertices.add(v); return this;
  }
  public VertexConsumer setColor(int argb) { cur().color = argb; return this; }
  public VertexConsumer setUv(float u, float v) { cur().u = u; cur().v = v; return this; }
  /**
   * Overlay, light and normal are dropped in this stub, whereas Minecraft's consumers write them
   * into the vertex.
   */
  public VertexConsumer setOverlay(int overlay) { return this; }
  public VertexConsumer setLight(int light) { return this; }
  public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
