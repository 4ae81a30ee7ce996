// Stand-in for the host.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
  ItemStack getItem(int slot);
  int size();
}
