// Stand-in for the host.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
  private OverlayTexture() {}
  // u 0 (no white flash), v 10 (no red hurt tint)
  public static final int NO_OVERLAY = 10 << 16;
}
