// Stand-in for the host.
package net.minecraft.world.item.crafting;

public final class RecipeBookCategories {
  public static final RecipeBookCategory CRAFTING_EQUIPMENT = new RecipeBookCategory();
}
