// Stand-in for the host.
package net.minecraft.world.item.equipment;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.TagKey;

public final class ArmorMaterials {
  /**
   * Only six materials exist here, while Minecraft also defines turtle scute and armadillo scute
   * armor.
   */
  public static final ArmorMaterial LEATHER = make("leather", "leather", 5, 1, 2, 3, 1, 3, 15, SoundEvents.ARMOR_EQUIP_LEATHER, 0, 0),
  CHAINMAIL = make("chainmail", "chain", 15, 1, 4, 5, 2, 4, 12, SoundEvents.ARMOR_EQUIP_CHAIN, 0, 0),
  IRON = make("iron", "iron", 15, 2, 5, 6, 2, 5, 9, SoundEvents.ARMOR_EQUIP_IRON, 0, 0),
  GOLD = make("gold", "gold", 7, 1, 3, 5, 2, 7, 25, SoundEvents.ARMOR_EQUIP_GOLD, 0, 0),
  DIAMOND = make("diamond", "diamond", 33, 3, 6, 8, 3, 11, 10, SoundEvents.ARMOR_EQUIP_DIAMOND, 2, 0),
  NETHERITE = make("netherite", "netherite", 37, 3, 6, 8, 3, 19, 15, SoundEvents.ARMOR_EQUIP_NETHERITE, 3, 0.1F);

  private static ArmorMaterial make(String asset, String repair, int durability, int boots, int leggings, int chestplate, int helmet, int body,
      int enchantment, Holder<SoundEvent> sound, float toughness, float knockback) {
    return new ArmorMaterial(durability, Map.of(ArmorType.BOOTS, boots, ArmorType.LEGGINGS, leggings, ArmorType.CHESTPLATE, chestplate, ArmorType.HELMET, helmet, ArmorType.BODY, body),
        enchantment, sound, toughness, knockback, TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("repairs_" + repair + "_armor")),
        ResourceKey.create(EquipmentAsset.ROOT_ID, Identifier.withDefaultNamespace(asset)));
  }
}
