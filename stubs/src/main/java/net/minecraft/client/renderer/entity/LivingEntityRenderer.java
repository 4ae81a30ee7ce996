// Stand-in for the host.
package net.minecraft.client.renderer.entity;

import java.util.*;
import java.util.function.Supplier;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.*;

public class LivingEntityRenderer<T extends LivingEntity, S extends HumanoidRenderState, M extends Model<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
  private final M model;
  private final Identifier texture;
  private final Supplier<S> states;
  public final List<RenderLayer<S, M>> layers = new ArrayList<>();
  public LivingEntityRenderer(M model, Identifier texture, Supplier<S> states) { this.model = model; this.texture = texture; this.states = states; }
  public M getModel() { return model; }
  public boolean addLayer(RenderLayer<S, M> layer) { return layers.add(layer); }
  public S createRenderState() { return states.get(); }
  /**
   * Light is not extracted here, so lightCoords keeps its full-bright default; the game samples
   * light at the entity.
   */
  @Override public void extractRenderState(T entity, S state, float partialTick) {
    super.extractRenderState(entity, state, partialTick);
    state.yRot = entity.getYRot();
    state.xRot = entity.getXRot();
    state.headEquipment = entity.getItemBySlot(EquipmentSlot.HEAD).copy();
    state.chestEquipment = entity.getItemBySlot(EquipmentSlot.CHEST).copy();
    state.legsEquipment = entity.getItemBySlot(EquipmentSlot.LEGS).copy();
    state.feetEquipment = entity.getItemBySlot(EquipmentSlot.FEET).copy();
  }
  public void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
    pose.pushPose();
    pose.translate(state.x - camera.pos.x, state.y - camera.pos.y, state.z - camera.pos.z);
    pose.rotate(Axis.YP.rotationDegrees(180 - state.yRot));
    // model space is y-down, 16 units a block, feet at y 24
    pose.scale(-1, -1, 1);
    pose.translate(0, -1.501, 0);
    if (!state.isInvisible)
    collector.submitModel(model, state, pose, RenderTypes.entityCutout(texture, false), state.lightCoords, OverlayTexture.NO_OVERLAY, -1);
    for (RenderLayer<S, M> layer : layers) layer.submit(pose, collector, state.lightCoords, state, state.yRot, state.xRot);
    pose.popPose();
  }
}
