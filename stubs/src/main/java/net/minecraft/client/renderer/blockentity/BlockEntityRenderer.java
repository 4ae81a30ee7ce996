// Stand-in for the host.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.*;

public interface BlockEntityRenderer<T extends BlockEntity, S extends BlockEntityRenderState> {
  S createRenderState();
  /**
   * The default is empty here, so no base fields get filled; the game's default fills them.
   */
  default void extractRenderState(T blockEntity, S state, float partialTick, Vec3 camera, ModelFeatureRenderer.CrumblingOverlay crumbling) {
  }
  void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera);
  default int getViewDistance() { return 64; }
  default AABB getRenderBoundingBox(T blockEntity) { return new AABB(blockEntity.getBlockPos()); }
}
