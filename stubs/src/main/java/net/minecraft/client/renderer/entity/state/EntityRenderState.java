// Stand-in for the host.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
  public double x, y, z;
  public boolean isInvisible;
  public int lightCoords = 0xF000F0;
}
