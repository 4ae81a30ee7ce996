// Stand-in for the host.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
  public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::decode, Ingredient::encode);
  private final List<Item> items;

  private Ingredient(List<Item> items) { this.items = items; }
  public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList()); }
  public boolean test(ItemStack stack) { return !stack.isEmpty() && items.contains(stack.getItem()); }
  public Stream<Item> items() { return items.stream(); }
  public boolean isEmpty() { return items().findAny().isEmpty(); }

  /**
   * Only a single item id string is accepted here, while Minecraft's ingredient codec also takes
   * tags and lists of items.
   */
  private static Ingredient decode(JsonElement j) {
    return new Ingredient(List.of(item(j.getAsString())));
  }
  private static Item item(String id) {
    Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    if (item == null) throw new IllegalArgumentException("Unknown item " + id);
    return item;
  }
  private static JsonElement encode(Ingredient i) {
    return new JsonPrimitive(BuiltInRegistries.ITEM.getKey(i.items.getFirst()).toString());
  }
}
