// Stand-in for the host.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class SoundEvents {
  public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = register("item.armor.equip_leather"), ARMOR_EQUIP_CHAIN = register("item.armor.equip_chain"),
  ARMOR_EQUIP_IRON = register("item.armor.equip_iron"), ARMOR_EQUIP_GOLD = register("item.armor.equip_gold"),
  ARMOR_EQUIP_DIAMOND = register("item.armor.equip_diamond"), ARMOR_EQUIP_NETHERITE = register("item.armor.equip_netherite"),
  HOE_TILL = register("item.hoe.till");
  public static final SoundEvent ANVIL_USE = register("block.anvil.use").value(), ENCHANTMENT_TABLE_USE = register("block.enchantment_table.use").value();

  private static Holder.Reference<SoundEvent> register(String name) {
    Identifier id = Identifier.withDefaultNamespace(name);
    // The event has no range field; Minecraft's SoundEvent also carries an optional fixed range.
    return BuiltInRegistries.SOUND_EVENT.register(ResourceKey.create(Registries.SOUND_EVENT, id), new SoundEvent(id));
  }
}
