// Stand-in for the host.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ResultContainer implements Container {
  private ItemStack item = ItemStack.EMPTY;

  public int getContainerSize() { return 1; }
  public ItemStack getItem(int slot) { return item; }
  public void setItem(int slot, ItemStack stack) { item = stack; }
  /** Taking from a result always takes all of it. */
  public ItemStack removeItem(int slot, int count) { return removeItemNoUpdate(slot); }
  public ItemStack removeItemNoUpdate(int slot) { ItemStack out = item; item = ItemStack.EMPTY; return out; }
}
