/*
 * Builds and caches the humanoid models that draw runic armour, one for each pair of equipment
 * slot and inflation amount. definition lays out empty standard body parts and then hangs
 * slot-specific cubes off the head, body, arm or leg bones. Each cube takes one 64-pixel cell of a
 * 256 by 384 texture. model bakes that layout into a HumanoidModel on first request and reuses it
 * until clear empties the cache. The base, engraving and glow variants differ only in how far
 * their cubes are inflated, and the material argument does not change the result.
 */
package com.velviren.runicforge;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;

public final class RunicArmorModels {
    /**
     * Keyed by the slot name joined to the inflation, for example "head0.0" for the base helmet
     * and "head0.015" for its glow, so each slot holds up to three baked models.
     */
    private static final Map<String, HumanoidModel<HumanoidRenderState>> CACHE = new HashMap<>();

    /**
     * The layer id is runicforge:runic_armor_model with the slot name as the layer name, giving
     * one layer per slot.
     */
    public static ModelLayerLocation layer(EquipmentSlot slot) {
        return new ModelLayerLocation(RunicForge.id("runic_armor_model"), slot.getName());
    }
    public static void clear() { CACHE.clear(); }
    public static HumanoidModel<HumanoidRenderState> get(EquipmentSlot slot) { return get(slot, "diamond"); }
    public static HumanoidModel<HumanoidRenderState> get(EquipmentSlot slot, String material) { return model(slot, 0); }
    /**
     * These cubes are inflated a little more than the base, so engraving surfaces sit just outside
     * the base cubes and glow sits outside both.
     */
    public static HumanoidModel<HumanoidRenderState> engraving(EquipmentSlot slot, String material) { return model(slot, 0.010f); }
    public static HumanoidModel<HumanoidRenderState> glow(EquipmentSlot slot, String material) { return model(slot, 0.015f); }
    private static HumanoidModel<HumanoidRenderState> model(EquipmentSlot slot, float inflate) {
        return CACHE.computeIfAbsent(slot.getName()+inflate, k -> new HumanoidModel<>(definition(slot, inflate).bakeRoot()));
    }

    public static LayerDefinition definition(EquipmentSlot slot) { return definition(slot, 0); }

    /**
     * The part index picks a 64-pixel texture cell in rows of four: part 5 starts at (64, 64) and
     * part 19 at (192, 256).
     */
    private static CubeListBuilder box(int part, float x, float y, float z, float dx, float dy, float dz, float inflate) {
        return CubeListBuilder.create().texOffs((part % 4) * 64, (part / 4) * 64).addBox(x,y,z,dx,dy,dz, new CubeDeformation(inflate));
    }

    /**
     * A zero pose makes the cube coordinates relative to the parent bone, so the piece moves with
     * that limb.
     */
    private static void add(PartDefinition parent, String name, int part, float x, float y, float z, float dx, float dy, float dz, float inflate) {
        parent.addOrReplaceChild(name, box(part, x, y, z, dx, dy, dz, inflate), PartPose.ZERO);
    }

    private static LayerDefinition definition(EquipmentSlot slot, float inflate) {
        MeshDefinition mesh = HumanoidModel.createMesh(CubeDeformation.NONE, 0);
        PartDefinition root = mesh.getRoot();
        // Replacing the seven standard parts with empty ones keeps the names the humanoid model
        // looks up but drops its default cubes. The arm and leg offsets put their pivots at the
        // shoulders and hips, where the attached pieces are placed from.
        for (String name : new String[]{"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            PartPose pose = switch (name) {
                case "right_arm" -> PartPose.offset(-5, 2, 0);
                case "left_arm" -> PartPose.offset(5, 2, 0);
                case "right_leg" -> PartPose.offset(-1.9f, 12, 0);
                case "left_leg" -> PartPose.offset(1.9f, 12, 0);
                default -> PartPose.ZERO;
            };
            root.addOrReplaceChild(name, CubeListBuilder.create(), pose);
        }
        PartDefinition head = root.getChild("head");
        PartDefinition body = root.getChild("body");
        if (slot == EquipmentSlot.HEAD) {
            add(head, "crown",0,-4.6f,-9.0f,-4.6f,9.2f,1.8f,9.2f,inflate); add(head, "back",1,-4.6f,-7.2f,3.6f,9.2f,8,1.2f,inflate);
            add(head, "left_cheek",2,3.7f,-7.2f,-4.7f,1.2f,8,8.4f,inflate); add(head, "right_cheek",2,-4.9f,-7.2f,-4.7f,1.2f,8,8.4f,inflate);
            add(head, "brow",3,-4.0f,-7.8f,-5.1f,8,1.6f,1.0f,inflate); add(head, "crest",4,-1.0f,-10.2f,-4.2f,2.0f,1.5f,7.8f,inflate);
        }
        if (slot == EquipmentSlot.CHEST) {
            add(body, "torso",5,-4.6f,-0.5f,-3.0f,9.2f,12.6f,6,inflate); add(body, "breastplate",6,-4.2f,1.0f,-3.7f,8.4f,7.0f,1.2f,inflate);
            add(body, "abdomen",7,-3.7f,8.0f,-3.55f,7.4f,3.3f,1.0f,inflate); add(body, "backplate",8,-4.2f,1.0f,2.8f,8.4f,8.0f,1.0f,inflate);
            add(body, "belt",9,-4.8f,10.3f,-3.1f,9.6f,1.8f,6.2f,inflate);
            for (String arm : new String[]{"right_arm", "left_arm"}) {
                // The right and left arm pieces mirror each other about the bone: the pauldron
                // spans x -3.8 to 1.8 on the right arm and -1.8 to 3.8 on the left.
                PartDefinition part = root.getChild(arm); float side = arm.equals("right_arm") ? -3.8f : -1.8f;
                add(part, "pauldron",10,side,-3.1f,-3.6f,5.6f,4.6f,7.2f,inflate); add(part, "shoulder_ridge",11,side + .3f,-3.7f,-2.8f,5.0f,1.2f,5.6f,inflate);
                add(part, "vambrace",12,arm.equals("right_arm")?-3.4f:-1.4f,6.0f,-2.7f,4.8f,5.3f,5.4f,inflate);
            }
        }
        if (slot == EquipmentSlot.LEGS) {
            add(body, "waist",13,-4.4f,10.7f,-2.7f,8.8f,2.0f,5.4f,inflate);
            for (String leg : new String[]{"right_leg", "left_leg"}) {
                PartDefinition part = root.getChild(leg); add(part,"thigh",14,-2.45f,0.0f,-2.5f,4.9f,6.5f,5,inflate); add(part,"knee",15,-2.6f,5.5f,-3.2f,5.2f,3.0f,1.2f,inflate); add(part,"shin",16,-2.35f,6.5f,-2.45f,4.7f,5.0f,4.9f,inflate);
            }
        }
        if (slot == EquipmentSlot.FEET) {
            for (String leg : new String[]{"right_leg", "left_leg"}) {
                PartDefinition part = root.getChild(leg); add(part,"boot",17,-2.8f,7.5f,-2.9f,5.6f,4.8f,5.8f,inflate); add(part,"cuff",18,-2.95f,6.5f,-3.05f,5.9f,1.6f,6.1f,inflate); add(part,"toe",19,-2.8f,10.2f,-4.6f,5.6f,2.1f,2.4f,inflate);
            }
        }
        // The texture size has to match the cell grid above, where parts 0 to 19 fill five of its
        // six 64-pixel rows.
        return LayerDefinition.create(mesh, 256, 384);
    }
}
