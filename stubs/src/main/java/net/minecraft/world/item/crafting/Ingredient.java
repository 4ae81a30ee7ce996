// Stand-in for the host.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
  public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::decode, Ingredient::encode);
  private final TagKey<Item> tag;
  private final List<Item> items;

  private Ingredient(TagKey<Item> tag, List<Item> items) { this.tag = tag; this.items = items; }
  public static Ingredient of(ItemLike... items) { return new Ingredient(null, Arrays.stream(items).map(ItemLike::asItem).toList()); }
  public boolean test(ItemStack stack) { return !stack.isEmpty() && (tag != null ? stack.is(tag) : items.contains(stack.getItem())); }
  public Stream<Item> items() { return tag != null ? BuiltInRegistries.ITEM.stream().filter(i -> BuiltInRegistries.ITEM.isTagged(tag, i)) : items.stream(); }
  public boolean isEmpty() { return items().findAny().isEmpty(); }

  private static Ingredient decode(JsonElement j) {
    if (j.isJsonArray()) { List<Item> out = new ArrayList<>(); for (JsonElement e : j.getAsJsonArray()) out.add(item(e.getAsString())); return new Ingredient(null, List.copyOf(out)); }
    if (j.isJsonObject()) { JsonObject o = j.getAsJsonObject(); return decode(new JsonPrimitive(o.has("tag") ? "#" + o.get("tag").getAsString() : o.get("item").getAsString())); }
    String s = j.getAsString();
    return s.startsWith("#") ? new Ingredient(TagKey.create(Registries.ITEM, Identifier.parse(s.substring(1))), null) : new Ingredient(null, List.of(item(s)));
  }
  private static Item item(String id) {
    Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    if (item == null) throw new IllegalArgumentException("Unknown item " + id);
    return item;
  }
  private static JsonElement encode(Ingredient i) {
    if (i.tag != null) return new JsonPrimitive("#" + i.tag.location());
    if (i.items.size() == 1) return new JsonPrimitive(BuiltInRegistries.ITEM.getKey(i.items.getFirst()).toString());
    JsonArray a = new JsonArray(); i.items.forEach(it -> a.add(BuiltInRegistries.ITEM.getKey(it).toString())); return a;
  }
}
