// Stand-in for the host.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;

public final class CubeListBuilder {
  final List<ModelPart.Cube> cubes = new ArrayList<>();
  public static CubeListBuilder create() { return new CubeListBuilder(); }
  /**
   * Texture offsets and box sizes are dropped, which the real builder keeps, so only a count of
   * cubes remains.
   */
  public CubeListBuilder texOffs(int u, int v) { return this; }
  public CubeListBuilder addBox(float x, float y, float z, float dx, float dy, float dz, CubeDeformation d) {
    cubes.add(new ModelPart.Cube()); return this;
  }
}
