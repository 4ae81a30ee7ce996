// Stand-in for the host.
package net.minecraft.client.model.geom;

import java.util.*;

public final class ModelPart {
  public record Cube() {}
  public final List<Cube> cubes;
  public final Map<String, ModelPart> children;
  public boolean visible = true;
  public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
    this.cubes = cubes; this.children = children;
  }
  public ModelPart getChild(String name) {
    ModelPart p = children.get(name);
    if (p == null) throw new java.util.NoSuchElementException("Can't find part " + name);
    return p;
  }
  // Paths of the parts that would draw: visible, under visible parents, with at least one cube.
  public void drawnParts(String path, List<String> out) {
    if (!visible) return;
    if (!cubes.isEmpty()) out.add(path.isEmpty() ? "root" : path);
    children.forEach((n, c) -> c.drawnParts(path.isEmpty() ? n : path + "/" + n, out));
  }
}
