// Stand-in for the host.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
  public abstract S createRenderState();
  public void extractRenderState(T entity, S state, float partialTick) {
    // Ignores partialTick; the game interpolates position from the previous tick.
    state.x = entity.getX(); state.y = entity.getY(); state.z = entity.getZ();
    state.isInvisible = entity.isInvisible();
  }
  public abstract void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera);
}
