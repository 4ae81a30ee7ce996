// Stand-in for the host.
package net.minecraft.world.item.crafting;

public interface Recipe<I extends RecipeInput> {
  RecipeSerializer<?> getSerializer();
  RecipeType<?> getType();
}
