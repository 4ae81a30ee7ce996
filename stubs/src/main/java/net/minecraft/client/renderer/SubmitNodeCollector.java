// Stand-in for the host.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
  public sealed interface Node permits ModelNode, GeometryNode, ItemNode, OutlineNode, ParticleNode {}
  public record ModelNode(Model<?> model, List<String> parts, RenderType renderType, Matrix4f pose, int light, int overlay, int color) implements Node {}
  public record GeometryNode(RenderType renderType, List<VertexConsumer.Vertex> vertices) implements Node {}
  public record ItemNode(ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light, int overlay) implements Node {}
  public record OutlineNode(BlockPos pos, int color) implements Node {}
  public record ParticleNode(String sprite, double x, double y, double z, float size, float roll, int color, int light, String layer) implements Node {}
  @FunctionalInterface
  public interface CustomGeometryRenderer { void render(PoseStack.Pose pose, VertexConsumer consumer); }
  /**
   * Submissions are only recorded here as nodes, and nothing is drawn.
   */
  public final List<Node> nodes = new ArrayList<>();
  public <S> void submitModel(Model<? super S> model, S state, PoseStack pose, RenderType renderType, int light, int overlay, int color) {
    model.setupAnim(state);
    List<String> parts = new ArrayList<>();
    model.root().drawnParts("", parts);
    nodes.add(new ModelNode(model, parts, renderType, new Matrix4f(pose.last().pose()), light, overlay, color));
  }
  public void submitCustomGeometry(PoseStack pose, RenderType renderType, CustomGeometryRenderer renderer) {
    VertexConsumer out = new VertexConsumer();
    renderer.render(pose.last(), out);
    nodes.add(new GeometryNode(renderType, out.vertices));
  }
  public void submitItem(ItemStack stack, ItemDisplayContext context, PoseStack pose, int light, int overlay) {
    nodes.add(new ItemNode(stack, context, new Matrix4f(pose.last().pose()), light, overlay));
  }
  public void submitOutline(BlockPos pos, int color) { nodes.add(new OutlineNode(pos, color)); }
  public void submitParticle(ParticleNode node) { nodes.add(node); }
}
