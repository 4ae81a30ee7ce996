/*
 * Renders armour overlays for humanoid entities as an extra render layer. For each of the four
 * armour slots it picks stacks that are runic armour items or are tagged as engraved. Runic items
 * first get a plated base model, tinted per material. Every picked piece then gets a glow pass on
 * a model posed like the entity, with only that slot's parts visible. Runic items use per-material
 * models from RunicArmorModels, while engraved non-runic stacks reuse the two baked shells held by
 * the layer.
 */
package com.velviren.runicforge;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

// Draws runic plated armour and the engraving glow on engraved armour.
public final class EngravedArmorLayer<T extends HumanoidRenderState, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    /**
     * Layer ids whose definitions Client registers; both must be registered before the constructor
     * bakes them.
     */
    public static final ModelLayerLocation OUTER = new ModelLayerLocation(RunicForge.id("engraved_armor"), "outer");
    public static final ModelLayerLocation INNER = new ModelLayerLocation(RunicForge.id("engraved_armor"), "inner");
    private final HumanoidModel<T> outer;
    private final HumanoidModel<T> inner;

    public EngravedArmorLayer(RenderLayerParent<T, M> parent, EntityModelSet models) {
        super(parent);
        outer = new HumanoidModel<>(models.bakeLayer(OUTER));
        inner = new HumanoidModel<>(models.bakeLayer(INNER));
    }

    /**
     * The inner shell is inflated by 0.52 and the outer by 1.02, so leggings get a tighter mesh
     * than the other slots. Both use a 64 by 32 texture.
     */
    public static LayerDefinition definition(boolean inner) {
        return LayerDefinition.create(HumanoidModel.createMesh(
                inner ? new CubeDeformation(0.52F) : new CubeDeformation(1.02F), 0), 64, 32);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, T entity,
                       float limbSwing, float limbSwingAmount) {
        // Invisible entities get no overlay at all, not even the plated base.
        if (entity.isInvisible) return;
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            // Reads the equipment copied into the render state rather than querying the entity.
            ItemStack stack = switch (slot) {
                case HEAD -> entity.headEquipment;
                case CHEST -> entity.chestEquipment;
                case LEGS -> entity.legsEquipment;
                default -> entity.feetEquipment;
            };
            // Skips stacks whose armour slot differs from the one being drawn, and stacks that are
            // neither runic armour nor tagged engraved.
            if (RunicArmorItem.slot(stack) != slot
                    || !(stack.getItem() instanceof RunicArmorItem) && !Equipment.engraved(stack)) continue;
            boolean runic = stack.getItem() instanceof RunicArmorItem;
            HumanoidModel model = runic
                    ? RunicArmorModels.glow(slot, RunicArmorItem.material(stack))
                    : slot == EquipmentSlot.LEGS ? inner : outer;
            // The glow models are shared across entities, so the pose and part visibility are
            // reset on every call before submitting.
            model.setupAnim(entity);
            hide(model);
            // Chest shows the body and both arms, legs show the body and both legs, and feet show
            // only the legs. The hat part stays hidden for every slot.
            switch (slot) {
                case HEAD -> model.head.visible = true;
                case CHEST -> {
                    model.body.visible = true;
                    model.rightArm.visible = true;
                    model.leftArm.visible = true;
                }
                case LEGS -> {
                    model.body.visible = true;
                    model.rightLeg.visible = true;
                    model.leftLeg.visible = true;
                }
                case FEET -> {
                    model.rightLeg.visible = true;
                    model.leftLeg.visible = true;
                }
                default -> {
                }
            }
            if (runic) {
                String material = RunicArmorItem.material(stack);
                HumanoidModel<HumanoidRenderState> armor = RunicArmorModels.get(slot, material);
                // Leather takes the stack's dye colour, or a fixed fallback colour, with alpha
                // forced opaque. Every other material draws untinted white.
                int tint = material.equals("leather")
                        ? 0xFF000000 | DyedItemColor.getOrDefault(stack, 0xA06540) : 0xFFFFFFFF;
                collector.submitModel(armor, entity, pose,
                        RenderTypes.entityCutout(RunicForge.id(
                                "textures/models/armor/plated_" + material + ".png"), false),
                        light, OverlayTexture.NO_OVERLAY, tint);
            }
            // Full alpha sits in the top byte; runic glow is white and engraved glow uses a cyan tint.
            int color = 0xFF000000 | (runic ? 0xFFFFFF : 0x8CECFF);
            // Runic glow loads plated_<material>_glow.png, while engraved glow uses the slot's
            // rune name; for example, an engraved chest piece loads aegis_engraving.png.
            Identifier texture = RunicForge.id("textures/models/armor/" + (
                    runic ? "plated_" + RunicArmorItem.material(stack) + "_glow.png" : Equipment.armorRune(stack) + "_engraving.png"));
            // The glow is submitted with a fixed light value instead of the entity's light.
            collector.submitModel(model, entity, pose, RenderTypes.entityCutout(texture, false),
                    15728880, OverlayTexture.NO_OVERLAY, color);
        }
    }

    /**
     * Clears every part, including the hat, so only the parts chosen for the slot render.
     */
    private static void hide(HumanoidModel<?> m) {
        m.head.visible = false;
        m.hat.visible = false;
        m.body.visible = false;
        m.rightArm.visible = false;
        m.leftArm.visible = false;
        m.rightLeg.visible = false;
        m.leftLeg.visible = false;
    }
}
