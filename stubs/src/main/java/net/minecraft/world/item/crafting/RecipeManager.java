// Stand-in for the host.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.ResourceManager;

public final class RecipeManager implements RecipeAccess {
  private RecipeMap recipes = new RecipeMap(List.of());

  public RecipeMap recipeMap() { return recipes; }

  /** Replaces the recipes with every data file's; files whose type has no serializer are skipped, files that fail to decode are reported and skipped. */
  public void load() {
    List<RecipeHolder<?>> out = new ArrayList<>();
    ResourceManager.CLASSPATH.listData("recipe").forEach((id, resource) -> {
          try {
            JsonObject json = resource.json().getAsJsonObject();
            RecipeSerializer<?> serializer = json.has("type") ? BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString())) : null;
            if (serializer != null) out.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), serializer.codec().decode(json)));
          } catch (RuntimeException e) { System.err.println("Parsing error loading recipe " + id + ": " + e.getMessage()); }
    });
    recipes = new RecipeMap(out);
  }
}
