package com.velviren.runicforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test void hostLoadsTheModAndFillsEveryRegister() {
        Main.boot();
        List<Item> items = BuiltInRegistries.ITEM.stream().filter(i -> BuiltInRegistries.ITEM.getKey(i).getNamespace().equals(RunicForge.ID)).toList();
        assertEquals(13 + 4 + 1 + 1 + 28 + 5 + 4, items.size());
        assertEquals(10, BuiltInRegistries.PARTICLE_TYPE.stream().filter(t -> BuiltInRegistries.PARTICLE_TYPE.getKey(t).getNamespace().equals(RunicForge.ID)).count());
        assertEquals(ForgeGameTests.class.getDeclaredMethods().length, BuiltInRegistries.TEST_FUNCTION.stream().count());
        assertEquals(RunicForge.FORGE_ENTITY.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(RunicForge.id("rune_forge")));
        assertEquals(RunicForge.MENU.get(), BuiltInRegistries.MENU.getValue(RunicForge.id("rune_forge")));
        assertEquals(96, HudConfig.WIDTH.get());

        // J2: the creative tab shows every item of the mod but the four legacy pieces.
        List<Item> shown = RunicForge.TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(items.size() - 4, shown.size());
        assertFalse(shown.contains(RunicForge.GEAR.get("runic_helmet").get()));
    }
}
