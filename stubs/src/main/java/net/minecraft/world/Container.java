// Stand-in for the host.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
  int getContainerSize();
  ItemStack getItem(int slot);
  void setItem(int slot, ItemStack stack);
  default boolean isEmpty() { for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false; return true; }
  default ItemStack removeItem(int slot, int count) {
    ItemStack stack = getItem(slot);
    if (stack.isEmpty() || count <= 0) return ItemStack.EMPTY;
    ItemStack out = stack.split(count); setChanged(); return out;
  }
  default ItemStack removeItemNoUpdate(int slot) { ItemStack stack = getItem(slot); setItem(slot, ItemStack.EMPTY); return stack; }
  /**
   * Does nothing by default; Minecraft leaves it abstract.
   */
  default void setChanged() {}
  default int getMaxStackSize() { return 99; }
}
