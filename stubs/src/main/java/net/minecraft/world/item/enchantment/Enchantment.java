// Stand-in for the host.
package net.minecraft.world.item.enchantment;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.Ingredient;

/** supportedItems: an item tag or list of items, kept as an Ingredient. */
public record Enchantment(Component description, Ingredient supportedItems, int maxLevel) {
  public static final Codec<Enchantment> CODEC = Codec.of(j -> {
        JsonObject o = j.getAsJsonObject();
        return new Enchantment(text(o.get("description")), Ingredient.CODEC.decode(o.get("supported_items")), o.has("max_level") ? o.get("max_level").getAsInt() : 1);
      }, e -> {
        JsonObject o = new JsonObject();
        o.addProperty("description", e.description.getString());
        o.add("supported_items", Ingredient.CODEC.encode(e.supportedItems));
        o.addProperty("max_level", e.maxLevel);
        return o;
  });

  private static Component text(JsonElement j) {
    if (j.isJsonPrimitive()) return Component.literal(j.getAsString());
    JsonObject o = j.getAsJsonObject();
    return o.has("translate") ? Component.translatable(o.get("translate").getAsString()) : Component.literal(o.get("text").getAsString());
  }
}
