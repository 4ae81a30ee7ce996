// Stand-in for the host.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
  private final ResourceKey<Item> id;
  private final DataComponentMap components;

  public Item(Properties properties) {
    if (properties.id == null) throw new IllegalStateException("Item id not set");
    id = properties.id;
    components = new DataComponentMap(properties.components);
  }
  public DataComponentMap components() { return components; }
  public Item asItem() { return this; }
  public ItemStack getDefaultInstance() { return new ItemStack(this); }
  public String getDescriptionId() { return "item." + id.identifier().getNamespace() + "." + id.identifier().getPath(); }
  public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
  /** Equippable items swap into their slot, as the game does on right-click. */
  public InteractionResult use(Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.getItemInHand(hand);
    Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
    if (equippable == null) return InteractionResult.PASS;
    ItemStack worn = player.getItemBySlot(equippable.slot());
    if (ItemStack.isSameItemSameComponents(stack, worn)) return InteractionResult.FAIL;
    player.setItemSlot(equippable.slot(), stack.copy());
    player.setItemInHand(hand, worn.copy());
    return InteractionResult.SUCCESS;
  }
  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
  public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}
  public String toString() { return id.identifier().toString(); }

  public record TooltipContext(Level level) {
    public static final TooltipContext EMPTY = new TooltipContext(null);
    public static TooltipContext of(Level level) { return new TooltipContext(level); }
  }

  public static class Properties {
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    private ResourceKey<Item> id;

    /**
     * Only stack size, rarity and enchantments start set here; Minecraft's defaults also include
     * lore, repair cost and attribute modifiers.
     */
    public Properties() { stacksTo(64).rarity(Rarity.COMMON).component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }
    public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
    public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
    public Properties stacksTo(int max) { return component(DataComponents.MAX_STACK_SIZE, max); }
    public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
    public Properties fireResistant() { return component(DataComponents.DAMAGE_RESISTANT, new DamageResistant(DamageResistant.IS_FIRE)); }
    private Properties durability(int max) { return component(DataComponents.MAX_DAMAGE, max).component(DataComponents.DAMAGE, 0).stacksTo(1); }
    public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
      // Armor here gets no enchantable or repairable component, which Minecraft's humanoidArmor
      // adds from the material.
      return durability(type.getDurability(material.durability())).component(DataComponents.ATTRIBUTE_MODIFIERS, material.createAttributes(type))
      .component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot(), material.equipSound(), Optional.of(material.assetId())));
    }
    public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
      // Minecraft's sword properties also add a tool component for cobwebs and a weapon component;
      // this stub adds neither.
      return durability(material.durability()).component(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(List.of(
          new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE, new AttributeModifier(Identifier.withDefaultNamespace("base_attack_damage"), attackDamage + material.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlot.MAINHAND),
          new ItemAttributeModifiers.Entry(Attributes.ATTACK_SPEED, new AttributeModifier(Identifier.withDefaultNamespace("base_attack_speed"), attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlot.MAINHAND))));
    }
    private Properties tool(ToolMaterial material, TagKey<Block> mineable, float attackDamage, float attackSpeed) {
      // One mining rule only; Minecraft also denies drops for blocks in the material's
      // incorrect-blocks tag.
      return sword(material, attackDamage, attackSpeed).component(DataComponents.TOOL, new Tool(List.of(new Tool.Rule(mineable, material.speed(), true)), 1.0F));
    }
    public Properties pickaxe(ToolMaterial m, float attackDamage, float attackSpeed) { return tool(m, BlockTags.MINEABLE_WITH_PICKAXE, attackDamage, attackSpeed); }
    public Properties axe(ToolMaterial m, float attackDamage, float attackSpeed) { return tool(m, BlockTags.MINEABLE_WITH_AXE, attackDamage, attackSpeed); }
    public Properties shovel(ToolMaterial m, float attackDamage, float attackSpeed) { return tool(m, BlockTags.MINEABLE_WITH_SHOVEL, attackDamage, attackSpeed); }
    public Properties hoe(ToolMaterial m, float attackDamage, float attackSpeed) { return tool(m, BlockTags.MINEABLE_WITH_HOE, attackDamage, attackSpeed); }
  }
}
