// Stand-in for the host.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
  private final int slot;
  public final Container container;
  public final int x, y;

  public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; this.x = x; this.y = y; }
  public boolean mayPlace(ItemStack stack) { return true; }
  public boolean mayPickup(Player player) { return true; }
  public void onTake(Player player, ItemStack stack) { setChanged(); }
  public void onQuickCraft(ItemStack now, ItemStack original) {}
  public ItemStack getItem() { return container.getItem(slot); }
  public boolean hasItem() { return !getItem().isEmpty(); }
  public void set(ItemStack stack) { container.setItem(slot, stack); setChanged(); }
  public void setChanged() { container.setChanged(); }
  public ItemStack remove(int count) { return container.removeItem(slot, count); }
  public int getMaxStackSize() { return container.getMaxStackSize(); }
  public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
}
