// Stand-in for the host.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
  private RenderTypes() {}
  /**
   * The outline flag is ignored here.
   */
  public static RenderType entityCutout(Identifier texture, boolean outline) { return new RenderType("entity_cutout", texture, false); }
  public static RenderType entityTranslucent(Identifier texture) { return new RenderType("entity_translucent", texture, true); }
}
