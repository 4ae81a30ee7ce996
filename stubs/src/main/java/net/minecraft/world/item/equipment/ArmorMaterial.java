// Stand-in for the host.
package net.minecraft.world.item.equipment;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public record ArmorMaterial(int durability, Map<ArmorType, Integer> defense, int enchantmentValue, Holder<SoundEvent> equipSound,
    float toughness, float knockbackResistance, TagKey<Item> repairIngredient, ResourceKey<EquipmentAsset> assetId) {
  /** Armor, toughness and (if any) knockback resistance for the piece's slot, under the id minecraft:armor.<type>. */
  public ItemAttributeModifiers createAttributes(ArmorType type) {
    Identifier id = Identifier.withDefaultNamespace("armor." + type.getName());
    List<ItemAttributeModifiers.Entry> out = new ArrayList<>();
    add(out, Attributes.ARMOR, id, defense.getOrDefault(type, 0), type);
    add(out, Attributes.ARMOR_TOUGHNESS, id, toughness, type);
    if (knockbackResistance > 0) add(out, Attributes.KNOCKBACK_RESISTANCE, id, knockbackResistance, type);
    return new ItemAttributeModifiers(out);
  }
  private static void add(List<ItemAttributeModifiers.Entry> out, Holder<Attribute> attribute, Identifier id, double amount, ArmorType type) {
    out.add(new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_VALUE), type.getSlot()));
  }
}
