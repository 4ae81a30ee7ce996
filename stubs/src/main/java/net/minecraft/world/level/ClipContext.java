// Stand-in for the host.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
  /**
   * There are fewer modes here than in Minecraft, which adds VISUAL and FALLDAMAGE_RESETTING.
   */
  public enum Block { COLLIDER, OUTLINE }
  public enum Fluid { NONE, ANY }
}
