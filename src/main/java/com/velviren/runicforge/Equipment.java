/*
 * Static helpers that classify item stacks as runic, engraved or runic tools, rate armour quality
 * and core value, and read or write the custom data tag. tag returns a copy of the stored data, so
 * changes only stick once set writes the tag back.
 */
package com.velviren.runicforge;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.registries.DeferredItem;

public final class Equipment {
    public static boolean runic(ItemStack s) {
        return RunicForge.GEAR.values().stream().anyMatch(x -> s.is(x.get())) || engraved(s);
    }

    public static boolean tool(ItemStack s) {
        // A tool needs one of the four runic tool registry paths and must also be runic.
        return Set.of("runic_pickaxe", "runic_axe", "runic_shovel", "runic_hoe").contains(type(s)) && runic(s);
    }

    public static boolean engraved(ItemStack s) {
        return s.getItem() instanceof RunicArmorItem || tag(s).getBooleanOr("runic_armor", false);
    }

    public static CompoundTag tag(ItemStack s) {
        return s.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    public static int cores(ItemStack s) {
        return tag(s).getIntOr("core_power", 0);
    }

    public static void set(ItemStack s, CompoundTag t) {
        s.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
    }

    /**
     * Legacy runic armour clamps armor_tier to 1 through 5 and defaults to 4; for example, a tier
     * of 9 gives 5. Other runic armour, and armour recognised by isArmor, rate by material name,
     * and anything else rates 0.
     */
    public static int quality(ItemStack s) {
        return s.getItem() instanceof RunicArmorItem armor
                ? armor.legacy()
                ? Math.max(1, Math.min(5, tag(s).getIntOr("armor_tier", 4)))
                : RunicArmorItem.quality(armor.materialName)
                : RunicArmorItem.isArmor(s)
                ? RunicArmorItem.quality(RunicArmorItem.material(s)) : 0;
    }

    public static int coreValue(ItemStack s) {
        for (Map.Entry<String, DeferredItem<Item>> e : RunicForge.CORES.entrySet()) {
            // Core tiers map to 1, 2, 4 and 8; any unlisted core key counts as 1, and a stack that
            // matches no core gives 0.
            if (s.is(e.getValue().get())) return switch (e.getKey()) {
                case "superior" -> 4;
                case "legendary" -> 8;
                case "greater" -> 2;
                default -> 1;
            };
        }
        return 0;
    }

    public static String type(ItemStack s) {
        return BuiltInRegistries.ITEM.getKey(s.getItem()).getPath();
    }

    public static String armorRune(ItemStack stack) {
        // Any slot outside the four armour slots gives an empty rune name.
        return switch (RunicArmorItem.slot(stack)) {
            case HEAD -> "sight";
            case CHEST -> "aegis";
            case LEGS -> "stride";
            case FEET -> "tide";
            default -> "";
        };
    }
}
