package com.velviren.runicforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ForgeTest {
    /** Screen position of a menu slot: the 370x235 forge image is centred on the 427x240 GUI. */
    private static MouseButtonEvent slot(int menuSlot, boolean shift) {
        var s = Play.player.containerMenu.getSlot(menuSlot);
        return new MouseButtonEvent((427 - 370) / 2 + s.x + 8, (240 - 235) / 2 + s.y + 8, 0, shift);
    }

    @Test void placedForgeOpensItsScreenFillsCraftsAndReturnsInputs() {
        ServerPlayer p = Play.join();
        BlockPos floor = new BlockPos(0, 63, 2), forge = floor.above();
        Play.hold(new ItemStack(RunicForge.FORGE_ITEM.get()));
        Play.useOn(floor, Direction.UP);
        assertInstanceOf(ForgeBlockEntity.class, Play.level.getBlockEntity(forge));
        assertEquals(12, Play.level.getBlockState(forge).getLightEmission(Play.level, forge));

        p.getInventory().setItem(9, new ItemStack(Items.IRON_NUGGET, 4));
        p.getInventory().setItem(10, new ItemStack(RunicForge.RUNES.get("tide").get(), 3));
        p.getInventory().setItem(11, new ItemStack(Items.AMETHYST_SHARD, 4));
        Play.hold(ItemStack.EMPTY);
        Play.useOn(forge, Direction.UP);
        ForgeScreen screen = assertInstanceOf(ForgeScreen.class, Play.mc.gui.screen());
        assertInstanceOf(ForgeMenu.class, p.containerMenu);
        assertEquals(ForgeMenu.recipesFor(Play.level).stream().map(RecipeHolder::id).toList(), ClientState.recipes.stream().map(RecipeHolder::id).toList());

        // The first craft recipe of the Armor list is the chainmail boots: 4 nuggets, a tide rune, 4 shards.
        Play.click("Fill recipe");
        assertEquals(4, p.containerMenu.getSlot(0).getItem().getCount());
        assertTrue(Play.mc.player.containerMenu.getSlot(3).getItem().is(RunicForge.GEAR.get("runic_chainmail_boots").get()));
        screen.mouseClicked(slot(3, true), false);
        assertEquals(1, Play.count(RunicForge.GEAR.get("runic_chainmail_boots").get()));
        assertTrue(p.containerMenu.getSlot(0).getItem().isEmpty() && p.containerMenu.getSlot(2).getItem().isEmpty());

        // A rune shift-clicked from the inventory goes to the inscription slot; walking away closes the forge and gives it back.
        screen.mouseClicked(slot(5, true), false);
        assertEquals(2, p.containerMenu.getSlot(1).getItem().getCount());
        p.setPos(new Vec3(0.5, 64, -7.5));
        Play.ticks(1);
        assertEquals(null, p.containerMenu);
        assertEquals(null, Play.mc.gui.screen());
        assertEquals(2, Play.count(RunicForge.RUNES.get("tide").get()));

        // Mined with a diamond pickaxe, the forge drops itself.
        Play.hold(new ItemStack(Items.DIAMOND_PICKAXE));
        p.gameMode.startDestroyBlock(forge, Direction.UP);
        Play.ticks(20);
        assertEquals(1, Play.level.getEntitiesOfClass(ItemEntity.class, new AABB(forge).inflate(2), e -> e.getItem().is(RunicForge.FORGE_ITEM.get())).size());
    }
}
