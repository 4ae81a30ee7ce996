// Stand-in for the host.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public interface LootItemCondition { boolean test(RandomSource random); }
