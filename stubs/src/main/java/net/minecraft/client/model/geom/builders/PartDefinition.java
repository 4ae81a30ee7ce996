// Stand-in for the host.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public final class PartDefinition {
  private final List<ModelPart.Cube> cubes;
  private final Map<String, PartDefinition> children = new LinkedHashMap<>();
  PartDefinition(List<ModelPart.Cube> cubes) { this.cubes = cubes; }
  /**
   * The pose is dropped, unlike the real part definition, which keeps it for baking.
   */
  public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
    PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes));
    children.put(name, child);
    return child;
  }
  public PartDefinition getChild(String name) {
    PartDefinition c = children.get(name);
    if (c == null) throw new NoSuchElementException("No child " + name);
    return c;
  }
  ModelPart bake() {
    Map<String, ModelPart> baked = new LinkedHashMap<>();
    children.forEach((n, c) -> baked.put(n, c.bake()));
    return new ModelPart(cubes, baked);
  }
}
