// Stand-in for the host.
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
  private final ItemStack[] items;

  public SimpleContainer(int size) { items = new ItemStack[size]; Arrays.fill(items, ItemStack.EMPTY); }
  public SimpleContainer(ItemStack... items) { this.items = items.clone(); }
  public int getContainerSize() { return items.length; }
  public ItemStack getItem(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.EMPTY; }
  /**
   * Count not capped; Minecraft limits it to the max stack size.
   */
  public void setItem(int slot, ItemStack stack) { items[slot] = stack; setChanged(); }
  public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = items[slot]; items[slot] = ItemStack.EMPTY; return stack; }
}
