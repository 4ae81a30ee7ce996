// Stand-in for the host.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/**
 * There is no setupAnim override, so the limbs keep their rest pose, unlike the real model, which
 * swings arms and legs from the render state.
 */
public class HumanoidModel<T extends HumanoidRenderState> extends Model<T> {
  public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;
  public HumanoidModel(ModelPart root) {
    super(root);
    head = root.getChild("head"); hat = root.getChild("hat"); body = root.getChild("body");
    rightArm = root.getChild("right_arm"); leftArm = root.getChild("left_arm");
    rightLeg = root.getChild("right_leg"); leftLeg = root.getChild("left_leg");
  }
  public static MeshDefinition createMesh(CubeDeformation d, float yOffset) {
    MeshDefinition mesh = new MeshDefinition();
    PartDefinition root = mesh.getRoot();
    root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4, -8, -4, 8, 8, 8, d), PartPose.offset(0, yOffset, 0));
    root.addOrReplaceChild("hat", CubeListBuilder.create().texOffs(32, 0).addBox(-4, -8, -4, 8, 8, 8, new CubeDeformation(d.grow() + 0.5F)), PartPose.offset(0, yOffset, 0));
    root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16).addBox(-4, 0, -2, 8, 12, 4, d), PartPose.offset(0, yOffset, 0));
    root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16).addBox(-3, -2, -2, 4, 12, 4, d), PartPose.offset(-5, 2 + yOffset, 0));
    root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 16).addBox(-1, -2, -2, 4, 12, 4, d), PartPose.offset(5, 2 + yOffset, 0));
    root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, 12, 4, d), PartPose.offset(-1.9F, 12 + yOffset, 0));
    root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, 12, 4, d), PartPose.offset(1.9F, 12 + yOffset, 0));
    return mesh;
  }
}
