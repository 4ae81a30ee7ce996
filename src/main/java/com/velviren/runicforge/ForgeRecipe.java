/*
 * Describes one forge recipe loaded from data: a base ingredient and count, an inscription
 * ingredient and count, a shard count, a result template and a mode string. matches requires each
 * of the three slots to meet its ingredient and count, and refuses runic bases in "engrave" mode.
 * assemble uses the mode to upgrade armour, convert armour, or build an unbreakable result. cost,
 * accepts and sample expose the same per-slot rules for auto-fill. The serializer defaults to
 * counts of 1, 4 shards and mode "craft".
 */
package com.velviren.runicforge;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Unit;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public record ForgeRecipe(Ingredient base, int baseCount, Ingredient inscription, int inscriptionCount, int shards, ItemStackTemplate output, String mode) implements Recipe<ForgeRecipe.Input> {
    /**
     * Builds a new stack from the template on each call.
     */
    public ItemStack result() { return output.create(); }
    public boolean matches(Input input, Level level) {
        return base.test(input.getItem(0)) && input.getItem(0).getCount() >= baseCount && inscription.test(input.getItem(1))
                && input.getItem(1).getCount() >= inscriptionCount && input.getItem(2).is(Items.AMETHYST_SHARD) && input.getItem(2).getCount() >= shards
                && (!mode.equals("engrave") || !Equipment.runic(input.getItem(0)));
    }
    public ItemStack assemble(Input input) {
        // "upgrade" mode requires the result item to be a RunicArmorItem, whose material sets the
        // target quality; the cast fails otherwise.
        if (mode.equals("upgrade")) return RunicArmorItem.upgrade(input.getItem(0), RunicArmorItem.quality(((RunicArmorItem) result().getItem()).materialName));
        if (mode.equals("engrave") && RunicArmorItem.isArmor(input.getItem(0))) return RunicArmorItem.convert(input.getItem(0));
        ItemStack stack = result().copy();
        // An engraved non-armour result takes on the base's component changes.
        if (mode.equals("engrave")) stack.applyComponents(input.getItem(0).getComponentsPatch());
        // These run after the components are applied, so any damage values carried over from the
        // base are removed and the result is always unbreakable.
        stack.set(DataComponents.UNBREAKABLE, Unit.INSTANCE); stack.remove(DataComponents.DAMAGE); stack.remove(DataComponents.MAX_DAMAGE);
        return stack;
    }
    /**
     * The first listed item of each ingredient is used; orElseThrow fails if an ingredient lists
     * none. Any index other than 0 or 1 means shards.
     */
    public ItemStack sample(int index) { return index == 0 ? new ItemStack(base.items().findFirst().orElseThrow(), baseCount) : index == 1 ? new ItemStack(inscription.items().findFirst().orElseThrow(), inscriptionCount) : new ItemStack(Items.AMETHYST_SHARD, shards); }
    public int cost(int slot) { return slot == 0 ? baseCount : slot == 1 ? inscriptionCount : shards; }
    public boolean accepts(int slot, ItemStack stack) { return slot == 0 ? base.test(stack) : slot == 1 ? inscription.test(stack) : stack.is(Items.AMETHYST_SHARD); }
    public List<Ingredient> getIngredients() { return List.of(base, inscription, Ingredient.of(Items.AMETHYST_SHARD)); }
    public ItemStack getResultItem(HolderLookup.Provider registries) { return result().copy(); }
    /**
     * The recipe needs at least three cells.
     */
    public boolean canCraftInDimensions(int width, int height) { return width * height >= 3; }
    public boolean isSpecial() { return true; }
    public boolean showNotification() { return false; }
    public String group() { return ""; }
    public PlacementInfo placementInfo() { return PlacementInfo.NOT_PLACEABLE; }
    public RecipeBookCategory recipeBookCategory() { return RecipeBookCategories.CRAFTING_EQUIPMENT; }
    /**
     * Recipes with an empty base or inscription are incomplete, and recipesFor filters them out.
     */
    public boolean isIncomplete() { return base.isEmpty() || inscription.isEmpty(); }
    public ItemStack getToastSymbol() { return new ItemStack(RunicForge.FORGE_ITEM.get()); }
    public RecipeType<ForgeRecipe> getType() { return RunicForge.FORGE_RECIPE_TYPE.get(); }
    public RecipeSerializer<ForgeRecipe> getSerializer() { return RunicForge.FORGE_RECIPE_SERIALIZER.get(); }
    public record Input(Container container) implements RecipeInput {
        public ItemStack getItem(int slot) { return container.getItem(slot); }
        /**
         * The size is always 3, whatever the wrapped container holds.
         */
        public int size() { return 3; }
    }
    /**
     * The registries are not used.
     */
    public ItemStack assemble(Input input, HolderLookup.Provider registries) { return assemble(input); }
    public static final RecipeSerializer<ForgeRecipe> SERIALIZER = new RecipeSerializer<>(Serializer.CODEC, Serializer.STREAM);
    public static final class Serializer {
        /**
         * Every count must be between 1 and 64; base_count and inscription_count default to 1,
         * shards to 4 and mode to "craft".
         */
        private static final MapCodec<ForgeRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Ingredient.CODEC.fieldOf("base").forGetter(ForgeRecipe::base), Codec.intRange(1, 64).optionalFieldOf("base_count", 1).forGetter(ForgeRecipe::baseCount),
                Ingredient.CODEC.fieldOf("inscription").forGetter(ForgeRecipe::inscription), Codec.intRange(1, 64).optionalFieldOf("inscription_count", 1).forGetter(ForgeRecipe::inscriptionCount),
                Codec.intRange(1, 64).optionalFieldOf("shards", 4).forGetter(ForgeRecipe::shards), ItemStackTemplate.CODEC.fieldOf("result").forGetter(ForgeRecipe::output),
                Codec.STRING.optionalFieldOf("mode", "craft").forGetter(ForgeRecipe::mode)).apply(i, ForgeRecipe::new));
        /**
         * The network form comes from the same codec, so it carries the same fields as the data
         * file.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, ForgeRecipe> STREAM = ByteBufCodecs.fromCodecWithRegistries(CODEC.codec());
        public MapCodec<ForgeRecipe> codec() { return CODEC; }
        public StreamCodec<RegistryFriendlyByteBuf, ForgeRecipe> streamCodec() { return STREAM; }
    }
}
