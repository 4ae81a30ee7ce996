package com.velviren.runicforge;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ExtractBlockOutlineRenderStateEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Client half of the tool preview: asks the server which blocks the held runic tool would take
 * and outlines them.
 */
public final class ToolPreview {
    private static BlockPos pos;
    private static Direction face;
    private static Item held;
    private static List<BlockPos> preview = List.of();

    /**
     * Runs every client tick, also before a player exists; a new request goes out only when the
     * targeted block or face or the held item changes.
     */
    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || !Equipment.tool(mc.player.getMainHandItem()) || !ClientState.data.getBooleanOr("tool_mode", false)
                || !(mc.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) {
            pos = null; face = null; held = null; preview = List.of();
            return;
        }
        if (hit.getBlockPos().equals(pos) && hit.getDirection() == face && mc.player.getMainHandItem().getItem() == held) return;
        pos = hit.getBlockPos(); face = hit.getDirection(); held = mc.player.getMainHandItem().getItem(); preview = List.of();
        ClientPacketDistributor.sendToServer(new Networking.PreviewRequest(pos, face));
    }

    public static void accept(CompoundTag data) {
        preview = Arrays.stream(data.getLongArray("positions").orElse(new long[0])).mapToObj(BlockPos::of).toList();
    }

    /**
     * Outlines each previewed block in black or white, whichever reads better on its colour.
     */
    public static void render(ExtractBlockOutlineRenderStateEvent e) {
        var level = Minecraft.getInstance().level;
        if (level == null) return;
        for (BlockPos p : preview)
            e.addOutline(p, OutlineContrast.dark(level.getBlockState(p).getMapColor(level, p).col) ? 0xFF000000 : 0xFFFFFFFF);
    }
}
