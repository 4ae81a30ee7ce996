// Stand-in for the host.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;

public record LootItem(Item item, int weight, NumberProvider count) {
  /**
   * Returns the finished entry, not a builder as Minecraft does.
   */
  public static LootItem lootTableItem(ItemLike item) { return new LootItem(item.asItem(), 1, new ConstantValue(1)); }
  public void create(RandomSource random, Consumer<ItemStack> out) { int n = item == null ? 0 : count.getInt(random); if (n > 0) out.accept(new ItemStack(item, n)); }
}
