// Stand-in for the host.
package net.minecraft.core.component;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.equipment.Equippable;

public final class DataComponents {
  public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data");
  public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size"), MAX_DAMAGE = register("max_damage"), DAMAGE = register("damage");
  public static final DataComponentType<Unit> UNBREAKABLE = register("unbreakable");
  public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
  public static final DataComponentType<Rarity> RARITY = register("rarity");
  public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments");
  public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers");
  public static final DataComponentType<DamageResistant> DAMAGE_RESISTANT = register("damage_resistant");
  public static final DataComponentType<Tool> TOOL = register("tool");
  public static final DataComponentType<DyedItemColor> DYED_COLOR = register("dyed_color");
  public static final DataComponentType<Equippable> EQUIPPABLE = register("equippable");

  private static <T> DataComponentType<T> register(String name) {
    DataComponentType<T> type = new DataComponentType<>();
    BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceKey.create(Registries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name)), type);
    return type;
  }
}
