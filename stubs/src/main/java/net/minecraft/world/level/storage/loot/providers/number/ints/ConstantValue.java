// Stand-in for the host.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record ConstantValue(float value) implements NumberProvider {
  public int getInt(RandomSource random) { return Math.round(value); }
}
