// Stand-in for the host.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
  private ModelFeatureRenderer() {}
  public record CrumblingOverlay(int progress) {}
}
