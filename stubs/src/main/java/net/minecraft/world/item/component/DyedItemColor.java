// Stand-in for the host.
package net.minecraft.world.item.component;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public record DyedItemColor(int rgb) {
  public static int getOrDefault(ItemStack stack, int fallback) { DyedItemColor c = stack.get(DataComponents.DYED_COLOR); return c != null ? c.rgb() : fallback; }
}
