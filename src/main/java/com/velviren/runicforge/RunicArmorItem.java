/*
 * Defines the mod's unbreakable armor items and the static helpers that classify armor stacks and
 * move them onto runic variants. An item built with a material name wraps that vanilla armor
 * material under an id such as "runic_iron_helmet". One built without a name uses the mod's own
 * material and counts as legacy. material infers a stack's material from the item, its registry
 * path or saved tag values. variant, convert and upgrade use it to build runic copies that keep
 * existing components, and migrate applies convert across a player's inventory.
 */
package com.velviren.runicforge;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.DamageResistant;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;

public final class RunicArmorItem extends Item {
    public final String materialName;
    private final ArmorType armorType;

    /**
     * Creates the legacy form: no material name, so the item uses RUNIC_MATERIAL and legacy()
     * returns true.
     */
    public RunicArmorItem(ArmorType type) { this(type, null); }

    public RunicArmorItem(ArmorType type, String materialName) {
        super(properties(type, materialName));
        this.materialName = materialName;
        this.armorType = type;
    }

    private static Properties properties(ArmorType type, String materialName) {
        // For example, CHESTPLATE with "iron" gives "runic_iron_chestplate", and with a null name
        // gives "runic_chestplate".
        String id = "runic_" + (materialName == null ? "" : materialName + "_") + type.getName();
        ArmorMaterial material = materialName == null ? RunicForge.RUNIC_MATERIAL : vanillaMaterial(materialName);
        Properties properties = RunicForge.props(id)
                .humanoidArmor(material, type)
                .component(DataComponents.UNBREAKABLE, Unit.INSTANCE);
        if ("netherite".equals(materialName)) {
            properties.fireResistant();
        }
        if ("leather".equals(materialName)) {
            // Leather variants start dyed with a default brown color.
            properties.component(DataComponents.DYED_COLOR, new DyedItemColor(0xA06540));
        }
        return properties;
    }

    public ArmorType getType() { return armorType; }

    public EquipmentSlot getEquipmentSlot() { return armorType.getSlot(); }

    public ArmorMaterial getMaterial() { return materialName == null ? RunicForge.RUNIC_MATERIAL : vanillaMaterial(materialName); }

    public boolean legacy() { return materialName == null; }

    /**
     * Any name not listed, including "chainmail", falls through to CHAINMAIL.
     */
    public static ArmorMaterial vanillaMaterial(String materialName) {
        return switch (materialName) {
            case "leather" -> ArmorMaterials.LEATHER;
            case "iron" -> ArmorMaterials.IRON;
            case "diamond" -> ArmorMaterials.DIAMOND;
            case "netherite" -> ArmorMaterials.NETHERITE;
            case "gold" -> ArmorMaterials.GOLD;
            default -> ArmorMaterials.CHAINMAIL;
        };
    }

    /**
     * Ranks materials for the stored armor_tier value: netherite 5 down to leather and unknown
     * names at 1. Both gold and chainmail share tier 2.
     */
    public static int quality(String materialName) {
        return switch (materialName) {
            case "netherite" -> 5;
            case "diamond" -> 4;
            case "iron" -> 3;
            case "gold", "chainmail" -> 2;
            default -> 1;
        };
    }

    /**
     * Returns null for stacks without an equippable component.
     */
    public static EquipmentSlot slot(ItemStack stack) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable == null ? null : equippable.slot();
    }

    public static ArmorType type(ItemStack stack) {
        EquipmentSlot slot = slot(stack);
        // A null slot matches no ArmorType, so non-wearables give null here.
        for (ArmorType type : ArmorType.values()) if (type.getSlot() == slot) return type;
        return null;
    }

    public static boolean isArmor(ItemStack stack) {
        if (stack.getItem() instanceof RunicArmorItem) return true;
        EquipmentSlot slot = slot(stack);
        // Non-runic stacks must sit in one of the four humanoid armor slots. Body-slot and
        // non-equippable items are rejected.
        if (slot != EquipmentSlot.HEAD && slot != EquipmentSlot.CHEST && slot != EquipmentSlot.LEGS && slot != EquipmentSlot.FEET) return false;
        String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        // Either the registry name ends in a standard armor suffix, or the stack has a positive
        // armor attribute. For example, a head-slot item granting +2 armor qualifies even without
        // "_helmet" in its name.
        return path.endsWith("_helmet") || path.endsWith("_chestplate") || path.endsWith("_leggings") || path.endsWith("_boots")
                || stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                    .modifiers()
                    .stream()
                    .anyMatch(entry -> entry.attribute().equals(Attributes.ARMOR) && entry.modifier().amount() > 0);
    }

    public static String material(ItemStack stack) {
        // Legacy runic items skip this shortcut because their materialName is null.
        if (stack.getItem() instanceof RunicArmorItem runic && !runic.legacy()) return runic.materialName;
        String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        for (String candidate : List.of("leather", "iron", "diamond", "netherite", "gold", "chainmail")) {
            // Vanilla gold armor is named "golden_", so "golden_boots" resolves to "gold".
            String prefix = candidate.equals("gold") ? "golden_" : candidate + "_";
            if (path.startsWith(prefix)) return candidate;
        }
        String saved = Equipment.tag(stack).getStringOr("armor_material", "");
        if (!saved.isEmpty()) return saved;
        // With no saved material, the tier falls back: 1 leather, 2 gold, 3 iron, 5 netherite. A
        // missing tier defaults to 4, which resolves to diamond.
        return switch (Equipment.tag(stack).getIntOr("armor_tier", 4)) {
            case 1 -> "leather";
            case 2 -> "gold";
            case 3 -> "iron";
            case 5 -> "netherite";
            default -> "diamond";
        };
    }

    private static ItemStack variant(ItemStack old, String material) {
        ArmorType type = type(old);
        // BODY is excluded because no humanoid runic variant exists for it.
        if (!isArmor(old) || type == null || type == ArmorType.BODY) return ItemStack.EMPTY;
        // transmuteCopy moves the stack's component changes onto the registered runic item for
        // that material and slot, with a count of 1.
        ItemStack stack = old.transmuteCopy(RunicForge.GEAR.get("runic_" + material + "_" + type.getName()).get(), 1);
        stack.set(DataComponents.UNBREAKABLE, Unit.INSTANCE);
        // Damage components are dropped since the item is now unbreakable.
        stack.remove(DataComponents.DAMAGE);
        stack.remove(DataComponents.MAX_DAMAGE);
        CompoundTag tag = Equipment.tag(stack);
        tag.putBoolean("runic_armor", true);
        // Both tier and material name are stored; material() reads armor_material first, so
        // chainmail is not read back as gold from tier 2.
        tag.putInt("armor_tier", quality(material));
        tag.putString("armor_material", material);
        Equipment.set(stack, tag);
        return stack;
    }

    public static ItemStack convert(ItemStack old) {
        ItemStack stack = variant(old, material(old));
        // getOrDefault includes the old item's default modifiers, so the converted piece keeps the
        // original armor values rather than the runic item's defaults.
        if (!stack.isEmpty()) stack.set(DataComponents.ATTRIBUTE_MODIFIERS, old.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY));
        return stack;
    }

    public static ItemStack upgrade(ItemStack old, int tier) {
        // Only runic items can be upgraded, and only to tier 4, diamond, or tier 5, netherite.
        if (!(old.getItem() instanceof RunicArmorItem) || (tier != 4 && tier != 5)) return ItemStack.EMPTY;
        String material = tier == 5 ? "netherite" : "diamond";
        ItemStack upgraded = variant(old, material);
        if (upgraded.isEmpty()) return upgraded;
        // Attributes are rebuilt from the target vanilla material for the same armor type,
        // replacing whatever the old stack carried.
        upgraded.set(DataComponents.ATTRIBUTE_MODIFIERS, vanillaMaterial(material).createAttributes(type(old)));
        // The equippable and damage-resistance components come from the new item's defaults, so a
        // netherite upgrade gains the fire resistance set in properties.
        upgraded.set(DataComponents.EQUIPPABLE, upgraded.getItem().components().get(DataComponents.EQUIPPABLE));
        if (tier == 5) upgraded.set(DataComponents.DAMAGE_RESISTANT, upgraded.getItem().components().get(DataComponents.DAMAGE_RESISTANT));
        return upgraded;
    }

    public static void migrate(Player player) {
        Inventory inventory = player.getInventory();
        boolean changed = false;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack old = inventory.getItem(i);
            boolean legacy = old.getItem() instanceof RunicArmorItem armor && armor.legacy();
            // Only engraved armor is touched: legacy runic pieces and non-runic armor. Non-legacy
            // runic pieces are already in final form.
            if (isArmor(old) && Equipment.engraved(old) && (legacy || !(old.getItem() instanceof RunicArmorItem))) {
                ItemStack converted = convert(old);
                if (!converted.isEmpty()) { inventory.setItem(i, converted); changed = true; }
            }
        }
        // setChanged runs once after the scan, and only if some slot was replaced.
        if (changed) inventory.setChanged();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> consumer, TooltipFlag flag) {
        String name = material(stack);
        // The material name is capitalized for display: "netherite" becomes "Runic Netherite",
        // followed by the tier from Equipment.quality.
        consumer.accept(Component.literal("Runic " + Character.toUpperCase(name.charAt(0)) + name.substring(1) + " • Tier " + Equipment.quality(stack)).withColor(0x8CECFF));
        consumer.accept(Component.literal("Mana-powered • Never breaks").withColor(0xBB88FF));
    }
}
