// Stand-in for the host.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer<S extends HumanoidRenderState, M extends HumanoidModel<S>> extends RenderLayer<S, M> {
  private final HumanoidModel<S> inner, outer;
  public HumanoidArmorLayer(RenderLayerParent<S, M> parent, HumanoidModel<S> inner, HumanoidModel<S> outer) {
    super(parent); this.inner = inner; this.outer = outer;
  }
  public void submit(PoseStack pose, SubmitNodeCollector collector, int light, S state, float yRot, float xRot) {
    ItemStack[] worn = {state.headEquipment, state.chestEquipment, state.legsEquipment, state.feetEquipment};
    for (int slot = 0; slot < 4; slot++) {
      ItemStack stack = worn[slot];
      if (stack.isEmpty()) continue;
      HumanoidModel<S> m = slot == 2 ? inner : outer;
      m.head.visible = slot == 0; m.hat.visible = false;
      m.body.visible = slot == 1 || slot == 2;
      m.rightArm.visible = m.leftArm.visible = slot == 1;
      m.rightLeg.visible = m.leftLeg.visible = slot >= 2;
      // Texture path comes from the item's registry id here; the game resolves it through the
      // equippable asset, and no trim or glint is drawn.
      Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
      EquipmentClientInfo.Layer layer = new EquipmentClientInfo.Layer(
          Identifier.fromNamespaceAndPath(id.getNamespace(), "textures/entity/equipment/humanoid" + (slot == 2 ? "_leggings/" : "/") + id.getPath() + ".png"));
      int color = IClientItemExtensions.of(stack).getArmorLayerTintColor(stack, layer, 0, -1);
      collector.submitModel(m, state, pose, RenderTypes.entityCutout(layer.textureId(), false), light, OverlayTexture.NO_OVERLAY, color);
    }
  }
}
