/*
 * Keeps each player's mana and per-ability mastery in a "runicforge" compound inside the player's
 * persistent data, creating it with 100 mana on first access. Capacity is recomputed from worn
 * armour on every call rather than stored. A successful spend starts a 100-tick countdown that
 * tick decrements, and only after it reaches zero does tick restore 0.2 mana per call. Mastery
 * points per ability cap at 900, which gives levels 1 to 10 that lower ability costs.
 */
package com.velviren.runicforge;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class Mana {
    public static CompoundTag data(Player player) {
        CompoundTag root = player.getPersistentData();
        if (!root.contains("runicforge")) {
            CompoundTag data = new CompoundTag();
            data.putFloat("mana", 100F);
            root.put("runicforge", data);
        }
        return root.getCompoundOrEmpty("runicforge");
    }

    /**
     * Starts at 100 and adds, for each armour slot, 20 for quality 4, 40 for quality 5, and 10 per
     * level of mana_pool. For example, two quality-5 pieces plus one piece with mana_pool II give
     * 100+80+20=200. If the enchantment is not in the registry, only quality counts.
     */
    public static int max(Player player) {
        int max = 100;
        Holder<Enchantment> poolEnchantment = player.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(ResourceKey.create(Registries.ENCHANTMENT, RunicForge.id("mana_pool")))
                .orElse(null);
        for (ItemStack armor : List.of(
                player.getItemBySlot(EquipmentSlot.HEAD),
                player.getItemBySlot(EquipmentSlot.CHEST),
                player.getItemBySlot(EquipmentSlot.LEGS),
                player.getItemBySlot(EquipmentSlot.FEET))) {
            int quality = Equipment.quality(armor);
            if (quality == 4) max += 20;
            else if (quality == 5) max += 40;
            if (poolEnchantment != null) {
                max += 10 * EnchantmentHelper.getItemEnchantmentLevel(poolEnchantment, armor);
            }
        }
        return max;
    }

    public static boolean spend(Player player, float amount) {
        // Creative players always succeed, and neither mana nor the regeneration delay changes.
        if (player.isCreative()) {
            return true;
        }
        CompoundTag data = data(player);
        // Stored mana is capped at the current maximum first, because removing armour can lower
        // the maximum below what is stored.
        float mana = Math.min(max(player), data.getFloatOr("mana", 0F));
        // The 0.001 tolerance lets a float that is a hair below the cost still pay it.
        if (mana + 0.001F < amount) {
            return false;
        }
        data.putFloat("mana", mana - amount);
        data.putInt("regen_delay", 100);
        return true;
    }

    public static void empty(Player player) {
        player.sendOverlayMessage(
                Component.literal("Not enough mana").withColor(0x62dcff));
    }

    /**
     * Each 100 points is one level, starting at 1: 0 points gives 1, 250 gives 3, and 900 gives
     * 10.
     */
    public static int level(Player player, String ability) {
        return Math.min(10,
                1 + data(player).getCompoundOrEmpty("mastery").getIntOr(ability, 0) / 100);
    }

    public static void xp(Player player, String ability, int amount) {
        CompoundTag data = data(player);
        CompoundTag stats = data.getCompoundOrEmpty("mastery");
        int before = level(player, ability);
        // The 900 cap is the point count for level 10, so extra xp is discarded.
        stats.putInt(ability, Math.min(900, stats.getIntOr(ability, 0) + amount));
        // The stats tag is put back under "mastery" so the update is stored even when "mastery"
        // was not there yet.
        data.put("mastery", stats);
        if (level(player, ability) > before) {
            player.sendOverlayMessage(Component.literal("Runic mastery increased: "
                    + ability.replace('_', ' ') + " • Level " + level(player, ability))
                    .withColor(0x9defff));
        }
    }

    public static int cost(Player player, String ability, int base) {
        // Each level above 1 cuts one point off the cost, with a floor of 2. For example, base 10
        // at level 4 costs 7.
        return Math.max(2, base - (level(player, ability) - 1));
    }

    public static boolean toggle(Player player, String key) {
        return data(player).getBooleanOr(key, false);
    }

    public static ItemStack armor(Player player, EquipmentSlot slot) {
        ItemStack armor = player.getItemBySlot(slot);
        // Gear that is not engraved is reported as empty.
        return Equipment.engraved(armor) ? armor : ItemStack.EMPTY;
    }

    public static void tick(ServerPlayer player) {
        CompoundTag data = data(player);
        int delay = data.getIntOr("regen_delay", 0);
        if (delay > 0) {
            data.putInt("regen_delay", delay - 1);
        } else {
            data.putFloat("mana", Math.min(max(player), data.getFloatOr("mana", 0F) + 0.2F));
        }
        // The value is capped again on every call, including during the delay, so mana drops at
        // once when the maximum falls.
        data.putFloat("mana", Math.min(max(player), data.getFloatOr("mana", 0F)));
    }
}
