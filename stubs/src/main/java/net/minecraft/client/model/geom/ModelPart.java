// Stand-in for the host.
package net.minecraft.client.model.geom;

import java.util.*;

public final class ModelPart {
  public record Cube(int u, int v, float x, float y, float z, float dx, float dy, float dz, float grow, int texWidth, int texHeight) {}
  public final List<Cube> cubes;
  public final Map<String, ModelPart> children;
  private final PartPose initial;
  public float x, y, z, xRot, yRot, zRot;
  public boolean visible = true;
  public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose initial) {
    this.cubes = cubes; this.children = children; this.initial = initial; resetPose();
  }
  public ModelPart getChild(String name) {
    ModelPart p = children.get(name);
    if (p == null) throw new java.util.NoSuchElementException("Can't find part " + name);
    return p;
  }
  public void resetPose() {
    x = initial.x(); y = initial.y(); z = initial.z(); xRot = initial.xRot(); yRot = initial.yRot(); zRot = initial.zRot();
    children.values().forEach(ModelPart::resetPose);
  }
  // Paths of the parts that would draw: visible, under visible parents, with at least one cube.
  public void drawnParts(String path, List<String> out) {
    if (!visible) return;
    if (!cubes.isEmpty()) out.add(path.isEmpty() ? "root" : path);
    children.forEach((n, c) -> c.drawnParts(path.isEmpty() ? n : path + "/" + n, out));
  }
}
