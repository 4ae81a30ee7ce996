// Stand-in for the host.
package net.minecraft.world.item.component;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
  public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
  public ItemEnchantments { levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels)); }

  public int getLevel(Holder<Enchantment> enchantment) {
    for (var e : levels.entrySet()) if (e.getKey().value() == enchantment.value()) return e.getValue();
    return 0;
  }
  /** The same enchantments with this one at the higher of its current and the given level. */
  public ItemEnchantments upgrade(Holder<Enchantment> enchantment, int level) {
    // Unlike the game: no 255 cap; levels below 1 still add an entry.
    Map<Holder<Enchantment>, Integer> out = new LinkedHashMap<>();
    levels.forEach((h, l) -> { if (h.value() != enchantment.value()) out.put(h, l); });
    out.put(enchantment, Math.max(level, getLevel(enchantment)));
    return new ItemEnchantments(out);
  }
}
