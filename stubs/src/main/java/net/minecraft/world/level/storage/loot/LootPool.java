// Stand-in for the host.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;

public final class LootPool {
  private final NumberProvider rolls; private final List<LootItem> entries; private final List<LootItemCondition> conditions;

  private LootPool(NumberProvider rolls, List<LootItem> entries, List<LootItemCondition> conditions) { this.rolls = rolls; this.entries = entries; this.conditions = conditions; }
  public static Builder lootPool() { return new Builder(); }
  /** If every condition passes, rolls times picks one entry by weight. */
  public void addRandomItems(RandomSource random, Consumer<ItemStack> out) {
    for (LootItemCondition c : conditions) if (!c.test(random)) return;
    int total = entries.stream().mapToInt(LootItem::weight).sum();
    for (int n = rolls.getInt(random); n > 0 && total > 0; n--) {
      int pick = random.nextInt(total);
      for (LootItem e : entries) if ((pick -= e.weight()) < 0) { e.create(random, out); break; }
    }
  }

  public static final class Builder {
    private NumberProvider rolls = new ConstantValue(1);
    private final List<LootItem> entries = new ArrayList<>(); private final List<LootItemCondition> conditions = new ArrayList<>();
    /**
     * The name is dropped in this stub, whereas NeoForge stores it on the built pool.
     */
    public Builder name(String name) { return this; }
    public Builder setRolls(Holder<NumberProvider> rolls) { this.rolls = rolls.value(); return this; }
    public Builder add(LootItem entry) { entries.add(entry); return this; }
    public Builder when(LootItemCondition condition) { conditions.add(condition); return this; }
    public LootPool build() { return new LootPool(rolls, List.copyOf(entries), List.copyOf(conditions)); }
  }
}
