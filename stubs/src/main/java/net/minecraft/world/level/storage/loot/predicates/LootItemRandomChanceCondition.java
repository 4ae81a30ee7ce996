// Stand-in for the host.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public record LootItemRandomChanceCondition(float probability) implements LootItemCondition {
  public static LootItemRandomChanceCondition randomChance(float probability) { return new LootItemRandomChanceCondition(probability); }
  /**
   * Takes a random source, not a loot context.
   */
  public boolean test(RandomSource random) { return random.nextFloat() < probability; }
}
