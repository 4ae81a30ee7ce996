// Stand-in for the host.
package net.minecraft.world.item.crafting;

import java.util.*;

public final class RecipeMap {
  private final List<RecipeHolder<?>> recipes;

  public RecipeMap(Collection<RecipeHolder<?>> recipes) { this.recipes = List.copyOf(recipes); }
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) { return (Collection) recipes.stream().filter(h -> h.value().getType() == type).toList(); }
  public Collection<RecipeHolder<?>> values() { return recipes; }
}
