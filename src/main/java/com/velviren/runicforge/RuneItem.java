package com.velviren.runicforge;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * One of the thirteen stackable rune items; ITEMS.register gives no id, so the properties set
 * "<rune>_rune" here.
 */
public class RuneItem extends Item {
    public RuneItem(String rune) { super(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, RunicForge.id(rune + "_rune")))); }
}
