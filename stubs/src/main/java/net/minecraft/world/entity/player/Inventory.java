// Stand-in for the host.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
  public final Player player;
  public int selected;
  private final ItemStack[] items = new ItemStack[41];

  public Inventory(Player player) { this.player = player; Arrays.fill(items, ItemStack.EMPTY); }
  public int getContainerSize() { return items.length; }
  public ItemStack getItem(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.EMPTY; }
  public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

  public boolean add(ItemStack stack) {
    int before = stack.getCount();
    int[] order = new int[38]; order[0] = selected; order[1] = 40;
    for (int i = 0; i < 36; i++) order[i + 2] = i;
    for (int i : order) {
      ItemStack s = items[i];
      if (stack.isEmpty()) break;
      if (s.isEmpty() || !ItemStack.isSameItemSameComponents(s, stack)) continue;
      int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
      if (n > 0) { s.grow(n); stack.shrink(n); }
    }
    for (int i = 0; i < 36 && !stack.isEmpty(); i++)
    if (items[i].isEmpty()) { int n = Math.min(stack.getCount(), stack.getMaxStackSize()); items[i] = stack.copyWithCount(n); stack.shrink(n); }
    return stack.getCount() < before;
  }
  public void placeItemBackInInventory(ItemStack stack) { add(stack); if (!stack.isEmpty()) player.drop(stack, false); }
}
