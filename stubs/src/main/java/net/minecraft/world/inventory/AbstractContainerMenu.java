// Stand-in for the host.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
  public final List<Slot> slots = new ArrayList<>();
  public final int containerId;
  private final MenuType<?> menuType;
  private ItemStack carried = ItemStack.EMPTY;

  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
  public MenuType<?> getType() { return menuType; }
  protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }
  public Slot getSlot(int index) { return slots.get(index); }
  /**
   * Does nothing in this stub; Minecraft's menu sends changed slots and data values to its
   * listeners here.
   */
  public void broadcastChanges() {}
  public abstract boolean stillValid(Player player);
  public abstract ItemStack quickMoveStack(Player player, int index);
  public boolean clickMenuButton(Player player, int id) { return false; }
  public ItemStack getCarried() { return carried; }

  /** Within 4 blocks of the block the menu was opened at, and that block still there; true without a level. */
  protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
    return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0)).orElse(true);
  }
  /** On close, the carried stack goes back to the player. */
  public void removed(Player player) { if (!carried.isEmpty()) { giveBack(player, carried); carried = ItemStack.EMPTY; } }
  protected void clearContainer(Player player, Container container) {
    for (int i = 0; i < container.getContainerSize(); i++) { ItemStack stack = container.removeItemNoUpdate(i); if (!stack.isEmpty()) giveBack(player, stack); }
  }
  private static void giveBack(Player player, ItemStack stack) { if (player.isAlive()) player.getInventory().placeItemBackInInventory(stack); else player.drop(stack, false); }

  /** Merges into matching stacks of slots [start, end), then fills the first empty slot that accepts it. */
  protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    if (stack.getMaxStackSize() > 1)
    for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
      Slot slot = slots.get(i); ItemStack target = slot.getItem();
      if (target.isEmpty() || !ItemStack.isSameItemSameComponents(stack, target)) continue;
      int k = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
      if (k > 0) { target.grow(k); stack.shrink(k); slot.setChanged(); moved = true; }
    }
    if (!stack.isEmpty())
    for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
      Slot slot = slots.get(i);
      if (!slot.getItem().isEmpty() || !slot.mayPlace(stack)) continue;
      slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
      return true;
    }
    return moved;
  }

  /** PICKUP (button 0 all, 1 half or one; slot -999 drops the carried stack) and QUICK_MOVE (repeats while the same item comes back). */
  public void clicked(int slotId, int button, ClickType type, Player player) {
    // Only PICKUP and QUICK_MOVE exist in this stub's ClickType; Minecraft's menu also handles
    // swap, clone, throw, drag and pick-up-all clicks.
    if (type == ClickType.QUICK_MOVE) {
      if (slotId < 0 || !slots.get(slotId).mayPickup(player)) return;
      Slot slot = slots.get(slotId);
      for (ItemStack moved = quickMoveStack(player, slotId); !moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved); ) moved = quickMoveStack(player, slotId);
      return;
    }
    if (slotId == -999) { if (!carried.isEmpty()) { player.drop(button == 0 ? carried : carried.split(1), true); if (button == 0) carried = ItemStack.EMPTY; } return; }
    if (slotId < 0) return;
    Slot slot = slots.get(slotId);
    ItemStack in = slot.getItem();
    if (in.isEmpty()) { if (!carried.isEmpty() && slot.mayPlace(carried)) insert(slot, button == 0 ? carried.getCount() : 1); }
    else if (slot.mayPickup(player)) {
      if (carried.isEmpty()) { ItemStack taken = slot.remove(button == 0 ? in.getCount() : (in.getCount() + 1) / 2); carried = taken; slot.onTake(player, taken); }
      else if (slot.mayPlace(carried)) {
        if (ItemStack.isSameItemSameComponents(in, carried)) insert(slot, button == 0 ? carried.getCount() : 1);
        else if (carried.getCount() <= slot.getMaxStackSize(carried)) { slot.set(carried); carried = in; }
      } else if (ItemStack.isSameItemSameComponents(in, carried) && in.getCount() + carried.getCount() <= carried.getMaxStackSize()) {
        ItemStack taken = slot.remove(in.getCount()); carried.grow(taken.getCount()); slot.onTake(player, taken);
      }
    }
    slot.setChanged();
  }
  private void insert(Slot slot, int count) {
    ItemStack in = slot.getItem();
    int k = Math.min(Math.min(count, carried.getCount()), slot.getMaxStackSize(carried) - in.getCount());
    if (k <= 0) return;
    if (in.isEmpty()) slot.set(carried.split(k)); else { carried.shrink(k); in.grow(k); slot.set(in); }
    if (carried.isEmpty()) carried = ItemStack.EMPTY;
  }
}
