package com.velviren.runicforge;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The host as a person plays it: a client joined to an in-process server, in a fresh game folder. */
final class Play {
    static Minecraft mc;
    static ServerPlayer player;
    static ServerLevel level;
    /** The game folder the client was booted in (its config lives there). */
    static java.nio.file.Path bootDir;

    /** Boots the client once per test JVM and joins a new world, standing at 0.5 64 0.5 on a stone floor at y 63. */
    static ServerPlayer join() {
        try { System.setProperty("runicforge.gamedir", Files.createTempDirectory("runicforge").toString()); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        if (mc == null) { bootDir = java.nio.file.Path.of(System.getProperty("runicforge.gamedir")); mc = Main.boot(); }
        player = mc.joinWorld(new MinecraftServer(), "Dev");
        level = player.level();
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        player.setPos(new Vec3(0.5, 64, 0.5));
        return player;
    }

    /** Client and server ticks, each followed by a drawn frame. */
    static void ticks(int n) { for (int i = 0; i < n; i++) { mc.tick(); mc.frame(0, 0, 1); } }

    static void hold(ItemStack stack) { player.setItemInHand(InteractionHand.MAIN_HAND, stack); }

    /** A right-click with the held item on a face of the block at pos. */
    static InteractionResult useOn(BlockPos pos, Direction face) {
        Vec3 at = Vec3.atCenterOf(pos).add(face.getStepX() * .5, face.getStepY() * .5, face.getStepZ() * .5);
        return player.gameMode.useItemOn(player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false));
    }

    /** How many of the item the player's 36 main slots hold. */
    static int count(net.minecraft.world.item.Item item) {
        int n = 0;
        for (int i = 0; i < 36; i++) if (player.getInventory().getItem(i).is(item)) n += player.getInventory().getItem(i).getCount();
        return n;
    }

    /** Turns the player's eyes to the centre of the block. */
    static void look(BlockPos pos) {
        Vec3 d = Vec3.atCenterOf(pos).subtract(player.getEyePosition());
        player.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
        player.setXRot((float) Math.toDegrees(-Math.atan2(d.y, d.horizontalDistance())));
    }

    /** Clicks the button of the open screen that shows this label. */
    static void click(String label) {
        Screen screen = mc.gui.screen();
        Button b = screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow(() -> new AssertionError("No button " + label));
        screen.mouseClicked(new MouseButtonEvent(b.getX() + 1, b.getY() + 1, 0, false), false);
    }

    /** Every text the last frame drew on the GUI. */
    static String gui() {
        StringBuilder s = new StringBuilder();
        mc.lastGui.draws.forEach(d -> { if (d.text() != null) s.append(d.text()).append('\n'); });
        return s.toString();
    }
}
