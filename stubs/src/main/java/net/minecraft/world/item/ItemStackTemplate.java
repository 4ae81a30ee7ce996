// Stand-in for the host.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public record ItemStackTemplate(Item item, int count) {
  public static final Codec<ItemStackTemplate> CODEC = Codec.of(j -> {
        JsonObject o = j.isJsonObject() ? j.getAsJsonObject() : null;
        Identifier id = Identifier.parse(o != null ? o.get("id").getAsString() : j.getAsString());
        Item item = BuiltInRegistries.ITEM.getValue(id);
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return new ItemStackTemplate(item, o != null && o.has("count") ? o.get("count").getAsInt() : 1);
      }, t -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", BuiltInRegistries.ITEM.getKey(t.item).toString());
        if (t.count != 1) o.addProperty("count", t.count);
        return o;
  });

  public ItemStack create() { return new ItemStack(item, count); }
}
