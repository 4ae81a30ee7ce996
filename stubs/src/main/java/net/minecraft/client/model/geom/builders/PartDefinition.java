// Stand-in for the host.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public final class PartDefinition {
  private final List<ModelPart.Cube> cubes;
  private final PartPose pose;
  private final Map<String, PartDefinition> children = new LinkedHashMap<>();
  PartDefinition(List<ModelPart.Cube> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }
  public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
    PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes), pose);
    children.put(name, child);
    return child;
  }
  public PartDefinition getChild(String name) {
    PartDefinition c = children.get(name);
    if (c == null) throw new NoSuchElementException("No child " + name);
    return c;
  }
  ModelPart bake(int w, int h) {
    Map<String, ModelPart> baked = new LinkedHashMap<>();
    children.forEach((n, c) -> baked.put(n, c.bake(w, h)));
    return new ModelPart(cubes.stream().map(c -> new ModelPart.Cube(c.u(), c.v(), c.x(), c.y(), c.z(), c.dx(), c.dy(), c.dz(), c.grow(), w, h)).toList(), baked, pose);
  }
}
