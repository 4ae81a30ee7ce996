/*
 * Runs the forge screen. It has three inputs (base, inscription, amethyst shards), one result slot
 * and the player's 36 inventory slots. Any change to an input calls slotsChanged, which rebuilds
 * the result through assemble. assemble tries the sorted data recipes first, then two built-in
 * rules: armour quality upgrades and adding core power. assemble records the amounts to consume,
 * and taking the result consumes exactly those. The updating flag suppresses rebuilding while
 * several slots are edited together, and one slotsChanged call follows each batch. clickMenuButton
 * fills the empty inputs from the inventory for a chosen recipe.
 */
package com.velviren.runicforge;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ForgeMenu extends AbstractContainerMenu {
    /**
     * Overriding setChanged routes every edit to an input slot, including removeItem calls, into
     * slotsChanged.
     */
    public final Container input = new SimpleContainer(3) { public void setChanged() { super.setChanged(); ForgeMenu.this.slotsChanged(this); } };
    private final ResultContainer result = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Player player;
    private boolean updating;
    /**
     * These are the amounts onTake removes from slots 0, 1 and 2. Every assemble call resets them
     * to the defaults 1, 1 and 4 before a recipe or rule changes them.
     */
    private int inscriptionCost = 1, baseCost = 1, shardCost = 4;

    public ForgeMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.NULL); }
    public ForgeMenu(int id, Inventory inv, ContainerLevelAccess access) {
        super(RunicForge.MENU.get(), id);
        this.access = access;
        player = inv.player;
        // Menu slot indices are 0 to 2 for the inputs, 3 for the result, 4 to 30 for the main
        // inventory (inventory 9 to 35) and 31 to 39 for the hotbar; quickMoveStack depends on
        // this layout.
        addSlot(new Slot(input, 0, 26, 45));
        addSlot(new Slot(input, 1, 66, 45));
        addSlot(new Slot(input, 2, 106, 45));
        addSlot(new Slot(result, 0, 146, 45) {
            public boolean mayPlace(ItemStack stack) { return false; }
            public boolean mayPickup(Player player) { return !getItem().isEmpty(); }
            public void onTake(Player player, ItemStack stack) {
                // The flag keeps the three removals below from each rebuilding the result from
                // half-consumed inputs; one rebuild follows afterwards.
                updating = true;
                input.removeItem(0, baseCost); input.removeItem(1, inscriptionCost); input.removeItem(2, shardCost);
                updating = false; slotsChanged(input);
                // The sound plays only when access holds a level and position; the
                // ContainerLevelAccess.NULL constructor gives none.
                access.execute((level, pos) -> level.playSound(null, pos, SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 0.7F, 1.40F));
                super.onTake(player, stack);
            }
        });
        for (int y = 0; y < 3; y++) for (int x = 0; x < 9; x++) addSlot(new Slot(inv, x + y * 9 + 9, 8 + x * 18, 99 + y * 18));
        for (int x = 0; x < 9; x++) addSlot(new Slot(inv, x, 8 + x * 18, 157));
    }

    public void slotsChanged(Container container) { if (!updating) { result.setItem(0, assemble()); broadcastChanges(); } }
    private ItemStack assemble() {
        inscriptionCost = 1; baseCost = 1; shardCost = 4;
        ItemStack base = input.getItem(0), inscription = input.getItem(1), fuel = input.getItem(2);
        // An empty base slot yields no result, and no recipe is tested.
        if (base.isEmpty()) return ItemStack.EMPTY;
        // The first matching recipe in recipes() order wins.
        var recipe = recipes().stream().filter(r -> r.value().matches(new ForgeRecipe.Input(input), player.level())).findFirst();
        if (recipe.isPresent()) {
            ForgeRecipe value = recipe.get().value();
            baseCost = value.baseCount(); inscriptionCost = value.inscriptionCount(); shardCost = value.shards();
            return value.assemble(new ForgeRecipe.Input(input), player.registryAccess());
        }
        // Both built-in rules need at least 4 amethyst shards in slot 2.
        if (!fuel.is(Items.AMETHYST_SHARD) || fuel.getCount() < 4) return ItemStack.EMPTY;
        if (base.getItem() instanceof RunicArmorItem armor) {
            int quality = Equipment.quality(base);
            if (inscription.is(Items.DIAMOND) && quality < 4) {
                // A diamond upgrade raises quality below 4 up to 4. Its diamond cost depends on
                // the armour type; for example, 7 diamonds against a chestplate's 8 give no
                // result.
                inscriptionCost = switch (armor.getType()) { case HELMET -> 5; case CHESTPLATE -> 8; case LEGGINGS -> 7; default -> 4; };
                return inscription.getCount() >= inscriptionCost ? RunicArmorItem.upgrade(base, 4) : ItemStack.EMPTY;
            }
            // Netherite upgrades only armour of quality exactly 4, to 5, and costs one ingot.
            // Armour that matches neither rule falls through to the core check.
            if (inscription.is(Items.NETHERITE_INGOT) && quality == 4) return RunicArmorItem.upgrade(base, 5);
        }
        int power = Equipment.coreValue(inscription), current = Equipment.cores(base);
        // Cores are added only to runic bases, and the total may not pass 20: 17 + 3 is allowed,
        // but 17 + 4 gives nothing.
        if (power > 0 && Equipment.runic(base) && current + power <= 20) {
            ItemStack copy = base.copyWithCount(1);
            CompoundTag tag = Equipment.tag(copy); tag.putInt("core_power", current + power); Equipment.set(copy, tag); return copy;
        }
        return ItemStack.EMPTY;
    }

    public List<RecipeHolder<ForgeRecipe>> recipes() { return recipesFor(player.level()); }
    public static List<RecipeHolder<ForgeRecipe>> recipesFor(Level level) {
        // The client returns ClientState.recipes. The server drops incomplete recipes and sorts
        // the rest by identifier string, giving a fixed order that clickMenuButton's index refers
        // to.
        return level.isClientSide() ? ClientState.recipes : ((RecipeManager) level.recipeAccess()).recipeMap().byType(RunicForge.FORGE_RECIPE_TYPE.get()).stream()
                .filter(r -> !r.value().isIncomplete()).sorted(Comparator.comparing(r -> r.id().identifier().toString())).toList();
    }

    public boolean clickMenuButton(Player player, int index) {
        List<RecipeHolder<ForgeRecipe>> recipes = recipes();
        // Auto-fill runs only when all three inputs are empty and the player can still use the
        // forge.
        if (index < 0 || index >= recipes.size() || !input.isEmpty() || !stillValid(player)) return false;
        ForgeRecipe recipe = recipes.get(index).value();
        Inventory inv = player.getInventory();
        ArrayList<ItemStack> inventory = new ArrayList<>();
        // The method works on copies, so a failed gather leaves the real inventory untouched.
        for (int i = 0; i < 36; i++) inventory.add(inv.getItem(i).copy());
        ItemStack[] selected = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
        for (int slot = 0; slot < 3; slot++) {
            int needed = recipe.cost(slot);
            for (int i = 0; i < 36 && needed > 0; i++) {
                ItemStack stack = inventory.get(i);
                // A slot only takes stacks the recipe accepts that also match the first stack
                // picked for it in item and components, so one input never mixes variants.
                if (stack.isEmpty() || !recipe.accepts(slot, stack) || !selected[slot].isEmpty() && !ItemStack.isSameItemSameComponents(selected[slot], stack)) continue;
                int moved = Math.min(needed, stack.getCount());
                if (selected[slot].isEmpty()) selected[slot] = stack.copyWithCount(moved); else selected[slot].grow(moved);
                stack.shrink(moved); needed -= moved;
            }
            // If any slot cannot reach its cost, the method returns false before anything is
            // written.
            if (needed > 0) return false;
        }
        SimpleContainer check = new SimpleContainer(selected);
        // The full matches test runs on the gathered items, which also applies the engrave rule
        // against runic bases.
        if (!recipe.matches(new ForgeRecipe.Input(check), player.level())) return false;
        updating = true;
        for (int i = 0; i < 36; i++) inv.setItem(i, inventory.get(i));
        for (int i = 0; i < 3; i++) input.setItem(i, selected[i]);
        // After writing back the inventory and inputs under the flag, one slotsChanged call builds
        // the result.
        updating = false; inv.setChanged(); slotsChanged(input); return true;
    }

    public boolean stillValid(Player player) { return stillValid(access, player, RunicForge.FORGE.get()); }
    /**
     * Items left in the inputs go back to the player only when access holds a level.
     */
    public void removed(Player player) { super.removed(player); access.execute((level, pos) -> clearContainer(player, input)); }
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem(), original = stack.copy();
        // The result goes into the inventory starting from the end, the hotbar first; onQuickCraft
        // and onTake then consume the inputs.
        if (index == 3) { if (!moveItemStackTo(stack, 4, 40, true)) return ItemStack.EMPTY; slot.onQuickCraft(stack, original); }
        else if (index < 3) { if (!moveItemStackTo(stack, 4, 40, false)) return ItemStack.EMPTY; }
        else if (stack.is(Items.AMETHYST_SHARD)) { if (!moveItemStackTo(stack, 2, 3, false)) return ItemStack.EMPTY; }
        else if (stack.getItem() instanceof RuneItem || Equipment.coreValue(stack) > 0 || stack.is(Items.NETHERITE_INGOT) || stack.is(Items.DIAMOND) && input.getItem(0).getItem() instanceof RunicArmorItem) {
            if (!moveItemStackTo(stack, 1, 2, false)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
        // If nothing moved, returning EMPTY ends the caller's repeated shift-click loop.
        if (stack.getCount() == original.getCount()) return ItemStack.EMPTY;
        slot.onTake(player, original); return original;
    }
}
