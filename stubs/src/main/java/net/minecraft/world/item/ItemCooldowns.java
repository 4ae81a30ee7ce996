// Stand-in for the host.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
  private final Map<Item, Integer> ends = new HashMap<>();
  private int tickCount;

  public boolean isOnCooldown(ItemStack stack) { Integer end = ends.get(stack.getItem()); return end != null && end > tickCount; }
  /**
   * Keyed by item, not by Minecraft's cooldown group.
   */
  public void addCooldown(ItemStack stack, int ticks) { ends.put(stack.getItem(), tickCount + ticks); }
  public void tick() { tickCount++; ends.values().removeIf(end -> end <= tickCount); }
}
