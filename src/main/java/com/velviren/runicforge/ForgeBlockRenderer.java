/*
 * Draws the forge's floating effects above the block. Each frame extractRenderState copies the
 * animation clock, a per-position phase offset and the chisel's item model into a State, and
 * submit reads only that State. submit then draws three things: a bobbing, spinning chisel; eight
 * camera-facing glyph cards circling the block; and a flat seal that slowly turns just above the
 * top face. quad and vertex build every textured card the same way.
 */
package com.velviren.runicforge;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class ForgeBlockRenderer implements BlockEntityRenderer<ForgeBlockEntity, ForgeBlockRenderer.State> {
    /**
     * One RGB colour per glyph, indexed by the loop counter in submit; the alpha byte is added
     * there.
     */
    private static final int[] COLORS = {0x65EAFF, 0xAB7CFF, 0xFFD05C, 0x67F4A0, 0xFF704F, 0xFF88D4, 0x6C9DFF, 0xE3FFFF};
    private static final Identifier GLYPHS = RunicForge.id("textures/effect/forge_glyphs.png");
    private static final Identifier SEAL = RunicForge.id("textures/effect/forge_seal.png");
    private final ItemModelResolver items;

    public ForgeBlockRenderer(BlockEntityRendererProvider.Context context) { items = context.itemModelResolver(); }

    /**
     * Carries the values extracted from the block entity to submit, so drawing never reads the
     * block entity directly.
     */
    public static class State extends BlockEntityRenderState {
        double time;
        double phase;
        /**
         * Kept for the life of the State and refilled on every extract, instead of being allocated
         * each frame.
         */
        final ItemStackRenderState chisel = new ItemStackRenderState();
    }

    public State createRenderState() { return new State(); }
    public void extractRenderState(ForgeBlockEntity forge, State state, float partial, Vec3 camera, ModelFeatureRenderer.CrumblingOverlay crumbling) {
        BlockEntityRenderer.super.extractRenderState(forge, state, partial, camera, crumbling);
        // The clock is in ticks plus the partial tick, so the motion stays smooth between ticks;
        // it stays at 0 while the block entity has no level.
        state.time = forge.getLevel() == null ? 0 : forge.getLevel().getGameTime() + partial;
        // The remainder keeps the sign of asLong, so the phase lies between -17.5 and 17.5; for
        // example 500 % 251 = 249 gives 17.43. Neighbouring forges therefore animate out of step.
        state.phase = forge.getBlockPos().asLong() % 251 * 0.07;
        items.updateForTopItem(state.chisel, new ItemStack(RunicForge.CHISEL.get()), ItemDisplayContext.GROUND, forge.getLevel(), null, 0);
    }

    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        double time = state.time;
        double phase = state.phase;
        pose.pushPose();
        // The chisel bobs 0.07 around a height of 1.43 with a period of about 2π/0.05 ≈ 126 ticks.
        pose.translate(0.5, 1.43 + Math.sin(time * 0.05 + phase) * 0.07, 0.5);
        // It spins at 0.025 radians per tick, about 251 ticks per turn, and then is tilted 28
        // degrees.
        pose.rotate(Axis.YP.rotation((float) (time * 0.025 + phase)));
        pose.rotate(Axis.ZP.rotationDegrees(-28));
        pose.scale(0.8F, 0.8F, 0.8F);
        // The chisel is drawn with the same constant light value that vertex() writes, not with
        // the world light.
        state.chisel.submit(pose, collector, 15728880, OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();

        for (int i = 0; i < 8; i++) {
            // Steps of π/4 space the eight glyphs evenly around a circle of radius 0.67 that turns
            // at 0.012 radians per tick.
            double a = time * 0.012 + phase + i * Math.PI / 4;
            double r = 0.67;
            pose.pushPose();
            // Each glyph bobs 0.16 around a height of 1.12; adding i to the sine argument puts the
            // glyphs out of step.
            pose.translate(0.5 + Math.cos(a) * r, 1.12 + Math.sin(time * 0.045 + i) * 0.16, 0.5 + Math.sin(a) * r);
            // Applying the camera orientation turns each card to face the viewer.
            pose.rotate(camera.orientation);
            // The glyph texture is split into eight vertical strips; glyph i uses strip i, so i =
            // 2 samples u from 0.25 to 0.375.
            float u0 = i / 8.0F;
            float u1 = (i + 1) / 8.0F;
            // 0xEE becomes the alpha byte above the RGB value, giving a slightly translucent tint.
            int color = 0xEE000000 | COLORS[i];
            collector.submitCustomGeometry(pose, RenderTypes.entityTranslucent(GLYPHS), (pose2, out) -> quad(pose2, out, -0.105F, -0.140F, 0.105F, 0.140F, u0, 0, u1, 1, color));
            pose.popPose();
        }

        pose.pushPose();
        // The seal sits 0.012 above the block's top face, so it does not coincide with that face.
        pose.translate(0.5, 1.012, 0.5);
        // Rotating -90 degrees about X lays the quad flat, facing up; the Z rotation then turns it
        // slowly at -0.006 radians per tick.
        pose.rotate(Axis.XP.rotationDegrees(-90));
        pose.rotate(Axis.ZP.rotation((float) (-time * 0.006)));
        collector.submitCustomGeometry(pose, RenderTypes.entityTranslucent(SEAL), (pose2, out) -> quad(pose2, out, -0.440F, -0.440F, 0.440F, 0.440F, 0, 0, 1, 1, 0xBB9EDBFF));
        pose.popPose();
    }

    /**
     * The four corners go counter-clockwise from (x0, y0). v1 sits on the lower edge and v0 on the
     * upper edge, so the texture appears upright.
     */
    private static void quad(PoseStack.Pose pose, VertexConsumer out, float x0, float y0, float x1, float y1, float u0, float v0, float u1, float v1, int color) {
        vertex(out, pose, x0, y0, u0, v1, color);
        vertex(out, pose, x1, y0, u1, v1, color);
        vertex(out, pose, x1, y1, u1, v0, color);
        vertex(out, pose, x0, y1, u0, v0, color);
    }

    private static void vertex(VertexConsumer out, PoseStack.Pose pose, float x, float y, float u, float v, int color) {
        // Every vertex gets the same constant light value and a normal along local +Z.
        out.addVertex(pose, x, y, 0).setColor(color).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY).setLight(15728880).setNormal(pose, 0, 0, 1);
    }

    public int getViewDistance() { return 32; }
    public AABB getRenderBoundingBox(ForgeBlockEntity forge) {
        BlockPos p = forge.getBlockPos();
        // The culling box reaches 0.3 past each side and 2 blocks up, covering the orbit reach of
        // 0.5 + 0.67 and the chisel at about 1.5.
        return new AABB(p.getX() - 0.3, p.getY(), p.getZ() - 0.3, p.getX() + 1.3, p.getY() + 2, p.getZ() + 1.3);
    }
}
