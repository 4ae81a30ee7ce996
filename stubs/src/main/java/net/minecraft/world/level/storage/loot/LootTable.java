// Stand-in for the host.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;

public final class LootTable {
  /** Decode only; the host never writes loot tables. */
  public static final Codec<LootTable> CODEC = Codec.of(LootTable::parse, t -> { throw new UnsupportedOperationException("Loot tables are not encoded"); });
  private final List<LootPool> pools;

  public LootTable(List<LootPool> pools) { this.pools = new ArrayList<>(pools); }
  public void addPool(LootPool pool) { pools.add(pool); }
  public List<ItemStack> getRandomItems(RandomSource random) { List<ItemStack> out = new ArrayList<>(); for (LootPool p : pools) p.addRandomItems(random, out::add); return out; }

  /** Entries naming items the host lacks give nothing but keep their weight. */
  private static LootTable parse(JsonElement json) {
    List<LootPool> pools = new ArrayList<>();
    for (JsonElement pe : array(json.getAsJsonObject(), "pools")) {
      JsonObject p = pe.getAsJsonObject();
      // Pool conditions, bonus rolls and functions are not read here, unlike Minecraft.
      LootPool.Builder b = LootPool.lootPool().setRolls(Holder.direct(number(p.get("rolls"))));
      for (JsonElement ee : array(p, "entries")) {
        JsonObject e = ee.getAsJsonObject();
        // The entry's weight, conditions and functions are ignored, so every entry gets weight 1
        // and count 1, whereas Minecraft reads the weight and applies the functions.
        b.add(new LootItem(BuiltInRegistries.ITEM.getValue(Identifier.parse(e.get("name").getAsString())), 1, new ConstantValue(1)));
      }
      pools.add(b.build());
    }
    return new LootTable(pools);
  }
  private static JsonArray array(JsonObject o, String key) { return o.has(key) ? o.getAsJsonArray(key) : new JsonArray(); }
  /** A number, or {"type": "minecraft:uniform", "min", "max"}. */
  private static NumberProvider number(JsonElement j) {
    if (j.isJsonPrimitive()) return new ConstantValue(j.getAsFloat());
    JsonObject o = j.getAsJsonObject();
    int min = Math.round(o.get("min").getAsFloat()), max = Math.round(o.get("max").getAsFloat());
    return r -> min + r.nextInt(max - min + 1);
  }
}
