/*
 * Static client-side holder for forge recipes and a data tag; Client resets the tag on logout.
 */
package com.velviren.runicforge;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class ClientState {
    public static List<RecipeHolder<ForgeRecipe>> recipes = List.of();
    public static CompoundTag data = new CompoundTag();
}
