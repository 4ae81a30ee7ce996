// Stand-in for the host.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public record ItemStackTemplate(Item item, int count) {
  public static final Codec<ItemStackTemplate> CODEC = Codec.of(j -> {
        Identifier id = Identifier.parse(j.getAsJsonObject().get("id").getAsString());
        Item item = BuiltInRegistries.ITEM.getValue(id);
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return new ItemStackTemplate(item, 1);
      }, t -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", BuiltInRegistries.ITEM.getKey(t.item).toString());
        return o;
  });

  public ItemStack create() { return new ItemStack(item, count); }
}
