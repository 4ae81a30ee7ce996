// Stand-in for the host.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(null, 0, new LinkedHashMap<>());
  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Optional<?>> patch;

  public ItemStack(ItemLike item) { this(item, 1); }
  public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new LinkedHashMap<>()); }
  private ItemStack(Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) { this.item = item; this.count = count; this.patch = patch; }

  public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
  public Item getItem() { return isEmpty() ? Items.AIR : item; }
  public int getCount() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { if (this != EMPTY) this.count = count; }
  public void grow(int n) { setCount(count + n); }
  public void shrink(int n) { grow(-n); }
  public ItemStack split(int n) { int k = Math.min(n, getCount()); ItemStack out = copyWithCount(k); shrink(k); return out; }
  public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, new LinkedHashMap<>(patch)); }
  public ItemStack copyWithCount(int n) { if (isEmpty()) return EMPTY; ItemStack out = copy(); out.setCount(n); return out; }
  /** The same count and component changes on another item. */
  public ItemStack transmuteCopy(ItemLike other, int n) { return isEmpty() ? EMPTY : new ItemStack(other.asItem(), n, new LinkedHashMap<>(patch)); }
  public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
  public boolean is(Item other) { return getItem() == other; }
  public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.isTagged(tag, getItem()); }
  public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch)); }

  private DataComponentMap prototype() { return item == null ? DataComponentMap.EMPTY : item.components(); }
  @SuppressWarnings("unchecked")
  public <T> T get(DataComponentType<? extends T> type) { Optional<?> o = patch.get(type); return o != null ? (T) o.orElse(null) : prototype().get(type); }
  public boolean has(DataComponentType<?> type) { return get(type) != null; }
  public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T v = get(type); return v != null ? v : fallback; }
  public <T> T set(DataComponentType<T> type, T value) {
    T old = get(type);
    if (this == EMPTY) return old;
    if (value == null) remove(type);
    else if (Objects.equals(prototype().get(type), value)) patch.remove(type);
    else patch.put(type, Optional.of(value));
    return old;
  }
  public <T> T remove(DataComponentType<? extends T> type) {
    T old = get(type);
    if (this == EMPTY) return old;
    if (prototype().has(type)) patch.put(type, Optional.empty()); else patch.remove(type);
    return old;
  }
  public DataComponentPatch getComponentsPatch() { return new DataComponentPatch(patch); }
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void applyComponents(DataComponentPatch changes) { changes.map().forEach((type, value) -> { if (value.isPresent()) set((DataComponentType) type, value.get()); else remove(type); }); }

  public Component getHoverName() { Component name = get(DataComponents.CUSTOM_NAME); return name != null ? name : getItem().getName(this); }
  public void enchant(Holder<Enchantment> enchantment, int level) { set(DataComponents.ENCHANTMENTS, getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).upgrade(enchantment, level)); }
  public boolean isCorrectToolForDrops(BlockState state) { Tool tool = get(DataComponents.TOOL); return tool != null && tool.isCorrectForDrops(state); }
  public float getDestroySpeed(BlockState state) { Tool tool = get(DataComponents.TOOL); return tool != null ? tool.getMiningSpeed(state) : 1.0F; }
  public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
  /**
   * Calls the item directly; Minecraft's stack first checks adventure-mode placement rules and
   * awards the item-used statistic on success.
   */
  public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
  /** The hover name, the item's hover text, then whatever ItemTooltipEvent listeners add. */
  public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
    // Before the event this stub adds only the name and the item's hover text; Minecraft's stack
    // also adds component tooltips, and durability and id in advanced mode.
    List<Component> lines = new ArrayList<>();
    lines.add(getHoverName());
    getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
    NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
    return lines;
  }
  public String toString() { return getCount() + " " + getItem(); }
}
