/*
 * Registers the mod's game content through deferred registers and attaches those registers to the
 * mod event bus when the mod is constructed. Static fields and static blocks run in source order
 * at class load. They fill name-keyed maps (FX, ARMOR_MATERIALS, RUNES, CORES, GEAR) with holders
 * whose suppliers run only when each registry is populated. The constructor then adds the client
 * config, networking, test registration and the gameplay handler. id and props are shared helpers
 * that other classes, such as the hoe and the armour models, use for namespaced ids and common
 * tool properties.
 */
package com.velviren.runicforge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Unit;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(RunicForge.ID)
public class RunicForge {
    public static final String ID="runicforge";
    public static final DeferredRegister<ParticleType<?>> PARTICLES=DeferredRegister.create(Registries.PARTICLE_TYPE, ID);
    public static final Map<String,DeferredHolder<ParticleType<?>,SimpleParticleType>> FX=new LinkedHashMap<>();
    static { for(String e:List.of("sunfire","venom","echo","inferno","void")) for(String s:List.of("rune","spark")) FX.put(e+"_"+s,PARTICLES.register(e+"_"+s,()->new SimpleParticleType(false))); }
    /**
     * Durability 37, defence 3, 8, 6 and 3 for helmet, chestplate, leggings and boots,
     * enchantability 15, toughness 2 and no knockback resistance, reusing diamond's repair
     * ingredient and asset.
     */
    public static final ArmorMaterial RUNIC_MATERIAL=new ArmorMaterial(37,Map.of(ArmorType.HELMET,3,ArmorType.CHESTPLATE,8,ArmorType.LEGGINGS,6,ArmorType.BOOTS,3),15,SoundEvents.ARMOR_EQUIP_NETHERITE,2,0,ArmorMaterials.DIAMOND.repairIngredient(),ArmorMaterials.DIAMOND.assetId());
    public static final Map<String,ArmorMaterial> ARMOR_MATERIALS=new LinkedHashMap<>();
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES=DeferredRegister.create(Registries.RECIPE_TYPE, ID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS=DeferredRegister.create(Registries.RECIPE_SERIALIZER, ID);
    /**
     * An anonymous recipe type whose toString returns its namespaced id.
     */
    public static final DeferredHolder<RecipeType<?>,RecipeType<ForgeRecipe>> FORGE_RECIPE_TYPE=RECIPE_TYPES.register("rune_forge",()->new RecipeType<>(){public String toString(){return ID+":rune_forge";}});
    public static final DeferredHolder<RecipeSerializer<?>,RecipeSerializer<ForgeRecipe>> FORGE_RECIPE_SERIALIZER=RECIPE_SERIALIZERS.register("rune_forge",()->ForgeRecipe.SERIALIZER);
    public static final DeferredRegister.Items ITEMS=DeferredRegister.createItems(ID);
    public static final DeferredRegister.Blocks BLOCKS=DeferredRegister.createBlocks(ID);
    public static final DeferredRegister<MenuType<?>> MENUS=DeferredRegister.create(Registries.MENU,ID);
    public static final DeferredRegister<CreativeModeTab> TABS=DeferredRegister.create(Registries.CREATIVE_MODE_TAB,ID);
    /**
     * Copies basalt's properties, then sets the block key, hardness 4, blast resistance 8 and
     * light level 12 in every state.
     */
    public static final DeferredBlock<ForgeBlock> FORGE=BLOCKS.register("rune_forge",()->new ForgeBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BASALT).setId(ResourceKey.create(Registries.BLOCK,id("rune_forge"))).strength(4,8).lightLevel(s->12)));
    public static final DeferredItem<BlockItem> FORGE_ITEM=ITEMS.registerSimpleBlockItem("rune_forge",FORGE);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES=DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE,ID);
    /**
     * The supplier calls FORGE.get(), so the block has to be registered before this block entity
     * type is built.
     */
    public static final DeferredHolder<BlockEntityType<?>,BlockEntityType<ForgeBlockEntity>> FORGE_ENTITY=BLOCK_ENTITIES.register("rune_forge",()->new BlockEntityType<>(ForgeBlockEntity::new,Set.of(FORGE.get())));
    public static final DeferredItem<Item> CHISEL=ITEMS.registerSimpleItem("engraving_chisel",()->new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    public static final DeferredHolder<MenuType<?>,MenuType<ForgeMenu>> MENU=MENUS.register("rune_forge",()->new MenuType<>(ForgeMenu::new,FeatureFlags.DEFAULT_FLAGS));
    public static final Map<String,DeferredItem<? extends Item>> RUNES=new LinkedHashMap<>();
    public static final Map<String,DeferredItem<Item>> CORES=new LinkedHashMap<>();
    public static final Map<String,DeferredItem<? extends Item>> GEAR=new LinkedHashMap<>();
    static { for(String m:List.of("leather","iron","diamond","netherite","gold","chainmail")){ARMOR_MATERIALS.put(m,RunicArmorItem.vanillaMaterial(m));for(ArmorType t:List.of(ArmorType.HELMET,ArmorType.CHESTPLATE,ArmorType.LEGGINGS,ArmorType.BOOTS))GEAR.put("runic_"+m+"_"+t.getName(),ITEMS.register("runic_"+m+"_"+t.getName(),()->new RunicArmorItem(t,m)));} for(ArmorType t:List.of(ArmorType.HELMET,ArmorType.CHESTPLATE,ArmorType.LEGGINGS,ArmorType.BOOTS))GEAR.put("runic_"+t.getName(),ITEMS.register("runic_"+t.getName(),()->new RunicArmorItem(t)));}

    static { for(String r:List.of("sunfire","venom","echo","inferno","void","mining","timber","digging","harvest","sight","aegis","stride","tide")) RUNES.put(r,ITEMS.register(r+"_rune",()->new RuneItem(r))); for(String c:List.of("lesser","greater","superior","legendary")) CORES.put(c,ITEMS.registerSimpleItem(c+"_mana_core",()->new Item.Properties().rarity(c.equals("legendary")?Rarity.EPIC:Rarity.UNCOMMON))); for(String w:List.of("sunfire_sword","venom_dagger","echo_hammer","inferno_axe","void_spear")) GEAR.put(w,ITEMS.register(w,()->new WeaponItem(w))); GEAR.put("runic_pickaxe",ITEMS.register("runic_pickaxe",()->new Item(props("runic_pickaxe").pickaxe(ToolMaterial.DIAMOND,1,-2.8f)))); GEAR.put("runic_axe",ITEMS.register("runic_axe",()->new Item(props("runic_axe").axe(ToolMaterial.DIAMOND,5,-3)))); GEAR.put("runic_shovel",ITEMS.register("runic_shovel",()->new Item(props("runic_shovel").shovel(ToolMaterial.DIAMOND,1.5f,-3)))); GEAR.put("runic_hoe",ITEMS.register("runic_hoe",()->new RunicHoe())); }
    /**
     * Lists every registered item in registration order, skipping armour items whose legacy()
     * returns true.
     */
    public static final DeferredHolder<CreativeModeTab,CreativeModeTab> TAB=TABS.register("runic_forge",()->CreativeModeTab.builder().title(Component.literal("Runic Forge")).icon(()->FORGE_ITEM.get().getDefaultInstance()).displayItems((p,o)->ITEMS.getEntries().forEach(i->{if(!(i.get() instanceof RunicArmorItem ri&&ri.legacy()))o.accept(i.get());})).build());
    /**
     * props gives a single-stack, rare item made unbreakable through the UNBREAKABLE component,
     * with its item key taken from the given path.
     */
    public static Identifier id(String p){return Identifier.fromNamespaceAndPath(ID,p);} static Item.Properties props(String id){return new Item.Properties().setId(ResourceKey.create(Registries.ITEM,id(id))).stacksTo(1).component(DataComponents.UNBREAKABLE,Unit.INSTANCE).rarity(Rarity.RARE);}
    /**
     * A deferred register takes effect only once it is attached to the mod bus here; leaving one
     * out would leave its entries unregistered and its holders unresolved. Gameplay goes on the
     * game bus instead.
     */
    public RunicForge(IEventBus bus, ModContainer c){c.registerConfig(ModConfig.Type.CLIENT,HudConfig.SPEC);BLOCK_ENTITIES.register(bus);RECIPE_TYPES.register(bus);RECIPE_SERIALIZERS.register(bus);PARTICLES.register(bus);ITEMS.register(bus);BLOCKS.register(bus);MENUS.register(bus);TABS.register(bus);bus.addListener(Networking::register);ForgeTestRegistration.setup(bus);NeoForge.EVENT_BUS.register(new Gameplay());}
}
