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
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;

public final class LootTable {
  /** Decode only; the host never writes loot tables. */
  public static final Codec<LootTable> CODEC = Codec.of(LootTable::parse, t -> { throw new UnsupportedOperationException("Loot tables are not encoded"); });
  private final List<LootPool> pools;

  public LootTable(List<LootPool> pools) { this.pools = new ArrayList<>(pools); }
  public void addPool(LootPool pool) { pools.add(pool); }
  public List<ItemStack> getRandomItems(RandomSource random) { List<ItemStack> out = new ArrayList<>(); for (LootPool p : pools) p.addRandomItems(random, out::add); return out; }

  /** Entries naming items the host lacks, and entries of other types, give nothing but keep their weight. */
  private static LootTable parse(JsonElement json) {
    List<LootPool> pools = new ArrayList<>();
    for (JsonElement pe : array(json.getAsJsonObject(), "pools")) {
      JsonObject p = pe.getAsJsonObject();
      LootPool.Builder b = LootPool.lootPool().setRolls(Holder.direct(number(p.get("rolls"))));
      for (JsonElement ee : array(p, "entries")) {
        JsonObject e = ee.getAsJsonObject();
        NumberProvider count = new ConstantValue(1);
        for (JsonElement f : array(e, "functions")) if (f.getAsJsonObject().get("function").getAsString().endsWith("set_count")) count = number(f.getAsJsonObject().get("count"));
        b.add(new LootItem(e.get("type").getAsString().endsWith(":item") ? BuiltInRegistries.ITEM.getValue(Identifier.parse(e.get("name").getAsString())) : null,
            e.has("weight") ? e.get("weight").getAsInt() : 1, count));
      }
      for (JsonElement c : array(p, "conditions"))
      if (c.getAsJsonObject().get("condition").getAsString().endsWith("random_chance")) b.when(LootItemRandomChanceCondition.randomChance(c.getAsJsonObject().get("chance").getAsFloat()));
      pools.add(b.build());
    }
    return new LootTable(pools);
  }
  private static JsonArray array(JsonObject o, String key) { return o.has(key) ? o.getAsJsonArray(key) : new JsonArray(); }
  /** A number, {"type": "minecraft:constant", "value"} or {"type": "minecraft:uniform", "min", "max"}. */
  private static NumberProvider number(JsonElement j) {
    if (j == null) return new ConstantValue(1);
    if (j.isJsonPrimitive()) return new ConstantValue(j.getAsFloat());
    JsonObject o = j.getAsJsonObject();
    if (o.has("value")) return new ConstantValue(o.get("value").getAsFloat());
    int min = Math.round(o.get("min").getAsFloat()), max = Math.round(o.get("max").getAsFloat());
    return r -> min + r.nextInt(max - min + 1);
  }
}
