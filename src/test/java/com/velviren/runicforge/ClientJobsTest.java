package com.velviren.runicforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The client jobs, each from what the client shows and draws in a frame. */
class ClientJobsTest {
    private static List<SubmitNodeCollector.Node> world() { return Play.mc.lastWorld.nodes; }
    private static long textures(String path) {
        return world().stream().filter(n -> n instanceof SubmitNodeCollector.ModelNode m && m.renderType().texture().getPath().endsWith(path)
                || n instanceof SubmitNodeCollector.GeometryNode g && g.renderType().texture().getPath().endsWith(path)).count();
    }

    @Test void manaHudFollowsTheSyncedDataAndHidesWhenItShould() {
        ServerPlayer p = Play.join();
        Play.hold(new ItemStack(RunicForge.GEAR.get("runic_pickaxe").get()));
        Play.ticks(10);
        assertTrue(Play.gui().contains("100 / 100") && Play.gui().contains("RUNIC OFF"), Play.gui());
        Play.mc.gui.hud.hidden = true;
        Play.ticks(1);
        assertFalse(Play.gui().contains("100 / 100"));
        Play.mc.gui.hud.hidden = false;
        p.setGameMode(GameType.SPECTATOR);
        Play.ticks(1);
        assertFalse(Play.gui().contains("100 / 100"));
        p.setGameMode(GameType.SURVIVAL);
        HudConfig.ENABLED.set(false);
        Play.ticks(1);
        assertFalse(Play.gui().contains("100 / 100"));
        HudConfig.ENABLED.set(true);
    }

    @Test void hudSettingsEditMoveSaveAndDiscard() throws Exception {
        Play.join();
        Play.mc.keyPressed('O');
        Play.ticks(1);
        assertInstanceOf(HudSettingsScreen.class, Play.mc.gui.screen());
        assertEquals(1, Play.gui().split(" / 100", -1).length - 1, "only the screen's preview, not the HUD layer");
        Play.click("Larger");
        Play.click("Wider");
        Play.click("Move HUD");
        var hud = ManaHud.layout(427, 240, 104, 1.1, false, 0, 1);
        var screen = Play.mc.gui.screen();
        screen.mouseClicked(new MouseButtonEvent(hud.x() + 4, hud.y() + 4, 0, false), false);
        screen.mouseDragged(new MouseButtonEvent(300, 100, 0, false), 0, 0);
        screen.mouseReleased(new MouseButtonEvent(300, 100, 0, false));
        Play.click("Finish moving");
        Play.click("Save");
        assertEquals(1.1, HudConfig.SCALE.get(), 1e-9);
        assertEquals(104, HudConfig.WIDTH.get());
        assertTrue(HudConfig.CUSTOM_POSITION.get() && HudConfig.X.get() > .5);
        String file = Files.readString(Play.bootDir.resolve("config/runicforge-client.toml"));
        assertTrue(file.contains("scale = 1.1") && file.contains("width = 104"), file);

        // Escape discards; the mod list's config button opens the same screen.
        Play.mc.gui.setScreen(new TitleScreen());
        Play.click("Mods");
        Play.click("Config: runicforge");
        Play.click("Smaller");
        Play.mc.keyPressed(256);
        assertEquals(1.1, HudConfig.SCALE.get(), 1e-9);
        HudConfig.SCALE.set(1.0);
        HudConfig.SPEC.load(Play.bootDir.resolve("config/runicforge-client.toml"));
        assertEquals(1.1, HudConfig.SCALE.get(), 1e-9);
    }

    @Test void forgeScreenFiltersPagesAndShowsTheRecipe() {
        ServerPlayer p = Play.join();
        BlockPos forge = new BlockPos(0, 64, 2);
        Play.level.setBlock(forge, RunicForge.FORGE.get().defaultBlockState(), 3);
        Play.useOn(forge, Direction.UP);
        Play.ticks(1);
        assertTrue(Play.gui().contains("1 / 4") && Play.gui().contains("Gather the ingredients shown"), Play.gui());
        Play.click("Upgrade");
        Play.click("All gear");
        Play.click(">");
        Play.ticks(1);
        assertTrue(Play.gui().contains("2 / 3"));
        Play.click("Weapons");
        Play.click("Engrave");
        Play.mc.gui.screen().mouseClicked(new MouseButtonEvent(28 + 200, 2 + 69 + 18 + 5, 0, false), false);
        Play.mc.frame(28 + 200, 2 + 69 + 18 + 5, 1);
        assertTrue(Play.gui().contains("1 / 1") && Play.gui().contains("1 x Diamond Axe") && Play.gui().contains("1 × Inferno Rune"), Play.gui());
    }

    private static long whiteOutlines() { return world().stream().filter(n -> n instanceof SubmitNodeCollector.OutlineNode o && o.color() == 0xFFFFFFFF).count(); }

    @Test void toolPreviewOutlinesTheTargetsInAContrastingColour() {
        ServerPlayer p = Play.join();
        BlockPos centre = new BlockPos(0, 65, 3);
        for (BlockPos b : ToolTargets.plane(centre, Direction.NORTH)) Play.level.setBlock(b, (b.getY() > 65 ? Blocks.DIRT : Blocks.STONE).defaultBlockState(), 3);
        Play.hold(new ItemStack(RunicForge.GEAR.get("runic_pickaxe").get()));
        Play.look(centre);
        Play.ticks(3);
        assertEquals(0, whiteOutlines());
        Play.mc.keyPressed('V');
        Play.ticks(4);
        assertEquals(6, whiteOutlines());
        // The same aim with the shovel outlines the dirt instead.
        Play.hold(new ItemStack(RunicForge.GEAR.get("runic_shovel").get()));
        Play.ticks(4);
        assertEquals(3, whiteOutlines());

        // The hoe outlines what one paid use tills: all nine dirt blocks, none when the player can't pay.
        BlockPos dirt = new BlockPos(0, 63, -2);
        for (BlockPos b : ToolTargets.plane(dirt, Direction.UP)) Play.level.setBlock(b, Blocks.DIRT.defaultBlockState(), 3);
        Play.hold(new ItemStack(RunicForge.GEAR.get("runic_hoe").get()));
        Play.look(dirt);
        Play.ticks(4);
        assertEquals(9, whiteOutlines());
        Mana.data(p).putFloat("mana", 6);
        Play.look(dirt.offset(1, 0, 0));
        Play.ticks(4);
        assertEquals(0, whiteOutlines());
    }

    @Test void weaponBurstBecomesRunicParticlesOverTheNextTicks() {
        ServerPlayer p = Play.join();
        p.setYRot(0);
        Play.hold(new ItemStack(RunicForge.GEAR.get("void_spear").get()));
        p.gameMode.useItem(p.getMainHandItem(), InteractionHand.MAIN_HAND);
        Play.ticks(1);
        int first = Play.mc.level.particles.size();
        Play.ticks(8);
        assertTrue(Play.mc.level.particles.size() > first && Play.mc.level.particles.stream().allMatch(RunicParticle.class::isInstance));
        assertTrue(world().stream().anyMatch(n -> n instanceof SubmitNodeCollector.ParticleNode q && q.sprite().contains("void_")));
    }

    @Test void runicArmorEngravingsAndTheForgeAreDrawn() {
        ServerPlayer p = Play.join();
        ItemStack chest = new ItemStack(RunicForge.GEAR.get("runic_leather_chestplate").get());
        chest.set(DataComponents.DYED_COLOR, new DyedItemColor(0x3366CC));
        p.setItemSlot(EquipmentSlot.CHEST, chest);
        LivingEntity zombie = EntityType.ZOMBIE.create(Play.level);
        zombie.setPos(new Vec3(0.5, 64, 4.5));
        zombie.setItemSlot(EquipmentSlot.HEAD, RunicArmorItem.convert(new ItemStack(net.minecraft.world.item.Items.IRON_HELMET)).copy());
        ItemStack engraved = new ItemStack(net.minecraft.world.item.Items.IRON_HELMET);
        var tag = Equipment.tag(engraved); tag.putBoolean("runic_armor", true); Equipment.set(engraved, tag);
        zombie.setItemSlot(EquipmentSlot.HEAD, engraved);
        Play.level.addFreshEntity(zombie);
        Play.level.setBlock(new BlockPos(2, 64, 2), RunicForge.FORGE.get().defaultBlockState(), 3);
        Play.ticks(1);
        assertTrue(world().stream().anyMatch(n -> n instanceof SubmitNodeCollector.ModelNode m && m.renderType().texture().getPath().endsWith("plated_leather.png") && m.color() == 0xFF3366CC));
        assertEquals(1, textures("plated_leather_glow.png"));
        assertEquals(1, textures("sight_engraving.png"));
        assertTrue(world().stream().anyMatch(n -> n instanceof SubmitNodeCollector.ModelNode m && m.color() == 0 && m.renderType().texture().getPath().contains("leather")));
        assertEquals(8, textures("forge_glyphs.png"));
        assertEquals(1, textures("forge_seal.png"));
        assertTrue(world().stream().anyMatch(n -> n instanceof SubmitNodeCollector.ItemNode i && i.stack().is(RunicForge.CHISEL.get())));
    }
}
