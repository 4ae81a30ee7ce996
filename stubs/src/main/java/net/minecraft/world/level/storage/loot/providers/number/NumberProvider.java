// Stand-in for the host.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public interface NumberProvider { int getInt(RandomSource random); }
