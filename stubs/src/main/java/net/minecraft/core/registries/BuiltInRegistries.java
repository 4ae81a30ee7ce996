// Stand-in for the host.
package net.minecraft.core.registries;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
  private static final Map<Identifier, Registry<?>> ALL = new LinkedHashMap<>();
  public static final MappedRegistry<Block> BLOCK = add(Registries.BLOCK);
  public static final MappedRegistry<Item> ITEM = add(Registries.ITEM);
  public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE);
  public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE);
  public static final MappedRegistry<MenuType<?>> MENU = add(Registries.MENU);
  public static final MappedRegistry<RecipeType<?>> RECIPE_TYPE = add(Registries.RECIPE_TYPE);
  public static final MappedRegistry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(Registries.RECIPE_SERIALIZER);
  public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = add(Registries.PARTICLE_TYPE);
  public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB);
  public static final MappedRegistry<Consumer<GameTestHelper>> TEST_FUNCTION = add(Registries.TEST_FUNCTION);
  /**
   * Enchantments sit in a static registry here; the game loads them from data packs per world.
   */
  public static final MappedRegistry<Enchantment> ENCHANTMENT = add(Registries.ENCHANTMENT);
  public static final MappedRegistry<MobEffect> MOB_EFFECT = add(Registries.MOB_EFFECT);
  public static final MappedRegistry<Attribute> ATTRIBUTE = add(Registries.ATTRIBUTE);
  public static final MappedRegistry<SoundEvent> SOUND_EVENT = add(Registries.SOUND_EVENT);
  public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(Registries.DATA_COMPONENT_TYPE);

  private static <T> MappedRegistry<T> add(ResourceKey<Registry<T>> key) { MappedRegistry<T> r = new MappedRegistry<>(key); ALL.put(key.identifier(), r); return r; }

  public static Registry<?> byKey(ResourceKey<?> registryKey) { return ALL.get(registryKey.identifier()); }
}
