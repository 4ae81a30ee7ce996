// Stand-in for the host.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}
