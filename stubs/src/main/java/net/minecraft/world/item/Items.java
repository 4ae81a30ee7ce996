// Stand-in for the host.
package net.minecraft.world.item;

import static net.minecraft.world.item.equipment.ArmorType.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.block.*;

public final class Items {
  /**
   * Only these items exist in this stub; the game registers every item and block item.
   */
  public static final Item AIR = item("air"), DIAMOND = item("diamond"), IRON_INGOT = item("iron_ingot"), GOLD_INGOT = item("gold_ingot"),
  NETHERITE_INGOT = register("netherite_ingot", new Item.Properties().fireResistant()), LEATHER = item("leather"), IRON_NUGGET = item("iron_nugget"),
  AMETHYST_SHARD = item("amethyst_shard"),
  LEATHER_HELMET = armor("leather", HELMET), LEATHER_CHESTPLATE = armor("leather", CHESTPLATE), LEATHER_LEGGINGS = armor("leather", LEGGINGS), LEATHER_BOOTS = armor("leather", BOOTS),
  CHAINMAIL_HELMET = armor("chainmail", HELMET), CHAINMAIL_CHESTPLATE = armor("chainmail", CHESTPLATE), CHAINMAIL_LEGGINGS = armor("chainmail", LEGGINGS), CHAINMAIL_BOOTS = armor("chainmail", BOOTS),
  IRON_HELMET = armor("iron", HELMET), IRON_CHESTPLATE = armor("iron", CHESTPLATE), IRON_LEGGINGS = armor("iron", LEGGINGS), IRON_BOOTS = armor("iron", BOOTS),
  GOLDEN_HELMET = armor("golden", HELMET), GOLDEN_CHESTPLATE = armor("golden", CHESTPLATE), GOLDEN_LEGGINGS = armor("golden", LEGGINGS), GOLDEN_BOOTS = armor("golden", BOOTS),
  DIAMOND_HELMET = armor("diamond", HELMET), DIAMOND_CHESTPLATE = armor("diamond", CHESTPLATE), DIAMOND_LEGGINGS = armor("diamond", LEGGINGS), DIAMOND_BOOTS = armor("diamond", BOOTS),
  NETHERITE_HELMET = armor("netherite", HELMET), NETHERITE_CHESTPLATE = armor("netherite", CHESTPLATE), NETHERITE_LEGGINGS = armor("netherite", LEGGINGS), NETHERITE_BOOTS = armor("netherite", BOOTS),
  DIAMOND_SWORD = register("diamond_sword", new Item.Properties().sword(ToolMaterial.DIAMOND, 3, -2.4F)),
  DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().pickaxe(ToolMaterial.DIAMOND, 1, -2.8F)),
  DIAMOND_AXE = register("diamond_axe", new Item.Properties().axe(ToolMaterial.DIAMOND, 5, -3.0F)),
  DIAMOND_SHOVEL = register("diamond_shovel", new Item.Properties().shovel(ToolMaterial.DIAMOND, 1.5F, -3.0F)),
  DIAMOND_HOE = register("diamond_hoe", new Item.Properties().hoe(ToolMaterial.DIAMOND, -3.0F, 0.0F)),
  OAK_LOG = block(Blocks.OAK_LOG);

  private static Item block(Block block) {
    ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BuiltInRegistries.BLOCK.getKey(block));
    Item item = new BlockItem(block, new Item.Properties().setId(key));
    BuiltInRegistries.ITEM.register(key, item);
    return item;
  }
  private static Item item(String name) { return register(name, new Item.Properties()); }
  private static Item armor(String material, ArmorType type) {
    Item.Properties p = new Item.Properties().humanoidArmor(switch (material) { case "leather" -> ArmorMaterials.LEATHER; case "chainmail" -> ArmorMaterials.CHAINMAIL;
          case "iron" -> ArmorMaterials.IRON; case "golden" -> ArmorMaterials.GOLD; case "diamond" -> ArmorMaterials.DIAMOND; default -> ArmorMaterials.NETHERITE; }, type);
    return register(material + "_" + type.getName(), material.equals("netherite") ? p.fireResistant() : p);
  }
  private static Item register(String name, Item.Properties properties) {
    ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
    Item item = new Item(properties.setId(key));
    BuiltInRegistries.ITEM.register(key, item);
    return item;
  }
}
