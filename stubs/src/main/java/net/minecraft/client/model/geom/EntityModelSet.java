// Stand-in for the host.
package net.minecraft.client.model.geom;

import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelSet {
  private final Map<ModelLayerLocation, LayerDefinition> roots;
  public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> roots) { this.roots = Map.copyOf(roots); }
  public ModelPart bakeLayer(ModelLayerLocation layer) {
    LayerDefinition def = roots.get(layer);
    if (def == null) throw new IllegalArgumentException("No model for layer " + layer);
    return def.bakeRoot();
  }
}
