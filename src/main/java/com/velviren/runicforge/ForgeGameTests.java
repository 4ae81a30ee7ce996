/*
 * Exercises the Runic Forge mechanics as in-world game tests, each building its own mock survival
 * player, menu, blocks or item stacks and asserting on the observable result. Forge tests fill the
 * three input slots of a ForgeMenu (base, rune or upgrade material, amethyst shards) and read slot
 * 3, which already reflects the current inputs after each setItem; only taking that result through
 * onTake consumes the inputs. Mana tests go through Mana.max, Mana.spend and the per-player
 * Mana.data tag, where a fresh player holds 100 mana, so every cost shows as a drop from 100. Tool
 * and weapon tests call ToolTargets and WeaponItem directly with hand-built positions, boxes and
 * mana budgets.
 */
package com.velviren.runicforge;

import io.netty.buffer.Unpooled;

import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Has no fields; every test method creates the players, menus and stacks it needs and ends with
 * succeed only after all of its assertions pass.
 */
public class ForgeGameTests {
    /**
     * Base capacity is 100; four diamond pieces give 180, so each adds 20 (100 + 4 × 20). The
     * enchanted netherite set must reach 420, which is 160 above the 260 an unenchanted netherite
     * set gives in allMaterialArmorVariants.
     */
    @GameTest(template = "empty") public static void armorCapacity(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        h.assertTrue(Mana.max(p) == 100, "Base mana must be 100");
        Item[] diamond = {Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) p.setItemSlot(slots[i], new ItemStack(diamond[i]));
        h.assertTrue(Mana.max(p) == 180, "Diamond must add 20 per piece");
        // Full netherite set with Mana Pool IV on every piece.
        Item[] netherite = {Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS};
        // Enchantments are looked up through the player's registry access by the mod's id;
        // getOrThrow fails the test outright if mana_pool is not registered.
        Holder.Reference<Enchantment> enchant = p.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, RunicForge.id("mana_pool")));
        for (int i = 0; i < 4; i++) {
            // Each enchanted piece replaces the diamond piece in the same slot, so the 420
            // reflects only netherite plus Mana Pool IV.
            ItemStack s = new ItemStack(netherite[i]); s.enchant(enchant, 4); p.setItemSlot(slots[i], s);
        }
        h.assertTrue(Mana.max(p) == 420, "Netherite + Mana Pool IV must reach 420");
        h.succeed();
    }

    /**
     * Three shards leave the result empty while four produce the sword, so four shards is the
     * threshold the menu checks whenever an input changes.
     */
    @GameTest(template = "empty") public static void forgeCraftingAndConsumption(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        ForgeMenu m = new ForgeMenu(1, p.getInventory());
        m.input.setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        m.input.setItem(1, new ItemStack(RunicForge.RUNES.get("sunfire").get()));
        m.input.setItem(2, new ItemStack(Items.AMETHYST_SHARD, 3));
        h.assertTrue(m.getSlot(3).getItem().isEmpty(), "Three shards must not craft");
        m.input.setItem(2, new ItemStack(Items.AMETHYST_SHARD, 4));
        ItemStack result = m.getSlot(3).getItem();
        h.assertTrue(result.is(RunicForge.GEAR.get("sunfire_sword").get()), "Sunfire recipe must return correct sword");
        h.assertTrue(result.has(DataComponents.UNBREAKABLE), "Forged weapons must never break");
        // The preview in slot 3 alone consumes nothing; onTake drains the inputs. Empty inputs
        // afterwards show that exactly one sword, one rune and four shards were used, and slot 3
        // then recomputes to empty.
        m.getSlot(3).onTake(p, result);
        h.assertTrue(m.input.isEmpty(), "Forge must consume one base, one rune, four shards");
        h.assertTrue(m.getSlot(3).getItem().isEmpty(), "Result must clear after input consumption");
        h.succeed();
    }

    /**
     * A rune is accepted or rejected per armor slot: tide yields no result for a helmet, while
     * sight engraves it. The enchanted input helmet is checked again after the preview to show the
     * output is a separate stack.
     */
    @GameTest(template = "empty") public static void armorEngravingPreservesEnchants(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL); ForgeMenu m = new ForgeMenu(1, p.getInventory());
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        Holder.Reference<Enchantment> pool = p.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, RunicForge.id("mana_pool")));
        helmet.enchant(pool, 3); m.input.setItem(0, helmet);
        m.input.setItem(1, new ItemStack(RunicForge.RUNES.get("tide").get())); m.input.setItem(2, new ItemStack(Items.AMETHYST_SHARD, 4));
        h.assertTrue(m.getSlot(3).getItem().isEmpty(), "Boot rune cannot engrave a helmet");
        m.input.setItem(1, new ItemStack(RunicForge.RUNES.get("sight").get()));
        ItemStack out = m.getSlot(3).getItem();
        h.assertTrue(Equipment.engraved(out), "Sight rune must engrave helmet");
        h.assertTrue(out.has(DataComponents.UNBREAKABLE), "Engraved armor must never break");
        // The Mana Pool level set on the input (3) must come through unchanged on the engraved
        // output.
        h.assertTrue(EnchantmentHelper.getItemEnchantmentLevel(pool, out) == 3, "Engraving must preserve Mana Pool");
        h.assertTrue(!Equipment.engraved(helmet), "Preview cannot mutate input");
        h.succeed();
    }

    /**
     * The pickaxe is seeded with 16 core power. A legendary core would push it past its capacity
     * and produces nothing, while a superior core's 4 fits: 16 + 4 = 20.
     */
    @GameTest(template = "empty") public static void coreCapacityAndOwnership(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL); ForgeMenu m = new ForgeMenu(1, p.getInventory());
        ItemStack gear = new ItemStack(RunicForge.GEAR.get("runic_pickaxe").get());
        // The equipment tag is read, changed and written back with Equipment.set, the same
        // read-modify-write the later tests use to seed core power and armor flags.
        CompoundTag tag = Equipment.tag(gear); tag.putInt("core_power", 16); Equipment.set(gear, tag);
        m.input.setItem(0, gear); m.input.setItem(1, new ItemStack(RunicForge.CORES.get("legendary").get()));
        m.input.setItem(2, new ItemStack(Items.AMETHYST_SHARD, 4));
        h.assertTrue(m.getSlot(3).getItem().isEmpty(), "Upgrades cannot exceed capacity");
        m.input.setItem(1, new ItemStack(RunicForge.CORES.get("superior").get()));
        h.assertTrue(Equipment.cores(m.getSlot(3).getItem()) == 20, "Superior core must add 4 power");
        h.assertTrue(Equipment.cores(gear) == 16, "Preview cannot mutate original power");
        h.succeed();
    }

    /**
     * Spending 90 of the starting 100 succeeds; asking for 20 more with 10 left fails and leaves
     * exactly 10, so spend checks the balance before deducting. Mastery XP is recorded per player,
     * so the second player still sits at level 1.
     */
    @GameTest(template = "empty") public static void manaAndPlayerMastery(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL); Player other = h.makeMockPlayer(GameType.SURVIVAL);
        h.assertTrue(Mana.spend(p, 90), "Can spend available mana");
        h.assertTrue(!Mana.spend(p, 20), "Must reject overspending");
        h.assertTrue(Mana.data(p).getFloatOr("mana", 0) == 10, "Rejected use must not change mana");
        // 100 XP is enough to move mastery of sunfire_sword from level 1 to level 2.
        Mana.xp(p, "sunfire_sword", 100);
        h.assertTrue(Mana.level(p, "sunfire_sword") == 2, "Successful use increases player mastery");
        h.assertTrue(Mana.level(other, "sunfire_sword") == 1, "Mastery cannot transfer with equipment");
        h.succeed();
    }

    /**
     * All segments start at standing eye height 1.62 above the origin and run along +Z except the
     * last, which runs straight up.
     */
    @GameTest(template = "empty") public static void aimedWeaponHitboxes(GameTestHelper h) {
        // A hitbox eight blocks down the crosshair is within the sword's reach.
        Vec3 eye = new Vec3(0, 1.62, 0);
        // The sword's segment ends exactly reach blocks ahead of the eye.
        Vec3 end = eye.add(0, 0, WeaponItem.reach("sunfire_sword"));
        // The box spans x −0.3 to 0.3 and z 8.0 to 8.6, centred on the aim line, so only distance
        // along the segment decides the hit.
        AABB distantMob = new AABB(-0.3, 0, 8.0, 0.3, 1.8, 8.6);
        h.assertTrue(WeaponItem.intersectsAim(distantMob, eye, end, WeaponItem.width("sunfire_sword")),
                "Sword must reach a mob eight blocks ahead when aiming at its head");

        // A target fourteen blocks away is hit along a sixteen-block aim
        // segment, but not along the sword's shorter segment.
        AABB farMob = new AABB(-0.3, 0, 14.0, 0.3, 1.8, 14.6);
        // A 16-block segment passes through the box at z 14.0 to 14.6, so the spear's width is
        // enough to register it.
        h.assertTrue(WeaponItem.intersectsAim(farMob, eye, eye.add(0, 0, 16), WeaponItem.width("void_spear")),
                "Spear must reach fourteen blocks");
        // The same box against the sword's shorter segment must miss, which requires the sword's
        // reach to stay below 14.
        h.assertTrue(!WeaponItem.intersectsAim(farMob, eye, end, WeaponItem.width("void_spear")),
                "Targets beyond the aim segment must not be hit");

        // The same target shifted three blocks sideways must be missed.
        h.assertTrue(!WeaponItem.intersectsAim(farMob.move(3.0, 0, 0), eye, eye.add(0, 0, 16),
                WeaponItem.width("void_spear")), "Spear must not grab a target three blocks off the crosshair");

        // Aiming straight up must hit a target overhead.
        AABB above = new AABB(-0.3, 9, -0.3, 0.3, 10, 0.3);
        // The box spans y 9 to 10 and the segment runs from 1.62 up to 11.62; the width 0.65 is
        // passed directly rather than looked up from a weapon.
        h.assertTrue(WeaponItem.intersectsAim(above, eye, eye.add(0, 10, 0), 0.65),
                "Vertical aim must work");
        h.succeed();
    }

    /**
     * Stone sits at relative (1, 2, 3) and the start is the centre of (1, 2, 1), so the stone's
     * near face lies 1.5 blocks ahead along +Z.
     */
    @GameTest(template = "empty") public static void weaponAimStopsAtWalls(GameTestHelper h) {
        h.setBlock(1, 2, 3, Blocks.STONE);
        Vec3 start = Vec3.atLowerCornerOf(h.absolutePos(new BlockPos(1, 2, 1))).add(.5, .5, .5);
        Player player = h.makeMockPlayer(GameType.SURVIVAL);
        // aimEnd must return the point where the ray meets that face, giving end.z − start.z = 1.5
        // instead of the full 16.
        Vec3 end = WeaponItem.aimEnd(h.getLevel(), player, start, new Vec3(0, 0, 1), 16);
        h.assertTrue(Math.abs(end.z - start.z - 1.5) < 0.01,
                "Aim and effects must stop at the first solid block");
        h.succeed();
    }

    /**
     * Casts the real sword ability through use rather than calling the aim helpers directly.
     */
    @GameTest(template = "combat")
    public static void swordAbilityDamagesDistantMob(GameTestHelper h) {
        Player player = h.makeMockPlayer(GameType.SURVIVAL);
        Vec3 start = Vec3.atLowerCornerOf(h.absolutePos(new BlockPos(1, 2, 1))).add(0.5, 0, 0.5);
        // Yaw 0 and pitch 0 face the player level along +Z, towards the cow.
        player.setPos(start); player.setYRot(0); player.setXRot(0);
        // The cow's entity type is looked up by its vanilla id and cast to EntityType<Cow> for
        // spawn.
        Cow cow = h.spawn((EntityType<Cow>) BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("cow")), new BlockPos(1, 2, 9));
        // setPos overrides the spawn position so the cow stands exactly eight blocks in front of
        // the player's feet.
        cow.setPos(start.add(0, 0, 8));
        // With AI off the cow cannot wander out of the aim line before the cast.
        cow.setNoAi(true);
        float before = cow.getHealth();
        WeaponItem weapon = (WeaponItem) RunicForge.GEAR.get("sunfire_sword").get();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapon));
        weapon.use(h.getLevel(), player, InteractionHand.MAIN_HAND);
        h.assertTrue(cow.getHealth() < before, "Actual Sunfire cast must damage a mob eight blocks away");
        h.assertTrue(cow.isOnFire(), "Successful Sunfire hit must ignite the mob");
        // The cast draws 16 from the starting 100 mana, leaving 84.
        h.assertTrue(Mana.data(player).getFloatOr("mana", 0) == 84, "Ability must still cost sixteen mana");
        h.succeed();
    }

    /**
     * For each of the six faces the plane must be nine distinct positions with the origin first,
     * all sharing the origin's coordinate on the face's axis, so the 3×3 lies flat across the
     * clicked face.
     */
    @GameTest(template = "empty") public static void miningPlanesFollowClickedFace(GameTestHelper h) {
        BlockPos origin = new BlockPos(8, 4, 8);
        for (Direction face : Direction.values()) {
            List<BlockPos> blocks = ToolTargets.plane(origin, face);
            h.assertTrue(blocks.size() == 9 && new HashSet<>(blocks).size() == 9, "Each face must select nine unique blocks");
            h.assertTrue(blocks.getFirst().equals(origin), "The aimed block must be first");
            for (BlockPos b : blocks) {
                // UP and DOWN both map to the Y axis, so either vertical face yields a horizontal
                // layer.
                boolean inPlane = switch (face.getAxis()) {
                    case X -> b.getX() == origin.getX();
                    case Y -> b.getY() == origin.getY();
                    case Z -> b.getZ() == origin.getZ();
                };
                h.assertTrue(inPlane, "Selection must lie in the clicked face's plane");
            }
        }
        h.succeed();
    }

    /**
     * The last argument of select acts as the available mana budget: with budgets 9, 3 and 0 the
     * same stone wall yields 9, 3 and 0 blocks.
     */
    @GameTest(template = "combat") public static void miningPreviewFiltersAndManaBudget(GameTestHelper h) {
        Player player = h.makeMockPlayer(GameType.SURVIVAL); ItemStack stack = new ItemStack(RunicForge.GEAR.get("runic_pickaxe").get());
        BlockPos origin = h.absolutePos(new BlockPos(10, 3, 10)); Direction face = Direction.NORTH;
        // The wall is placed on the NORTH plane, a vertical 3×3 at the origin's Z; flag 3 updates
        // neighbours and sends the change to clients.
        for (BlockPos b : ToolTargets.plane(origin, face)) h.getLevel().setBlock(b, Blocks.STONE.defaultBlockState(), 3);
        // The boolean turns area mode on; with it false only the clicked block is returned.
        List<BlockPos> all = ToolTargets.select(h.getLevel(), player, stack, origin, face, true, 9);
        h.assertTrue(all.size() == 9, "Stone wall must preview a vertical three-by-three area");
        h.assertTrue(ToolTargets.select(h.getLevel(), player, stack, origin, face, true, 3).size() == 3,
                "Preview must respect available mana");
        h.assertTrue(ToolTargets.select(h.getLevel(), player, stack, origin, face, true, 0).isEmpty(),
                "Empty mana cannot preview breakable blocks");

        // Four of the nine positions are replaced with a container, an unbreakable block, a block
        // the pickaxe is not suited for, and air, leaving 9 − 4 = 5 stone blocks eligible.
        h.getLevel().setBlock(origin.offset(-1, -1, 0), Blocks.FURNACE.defaultBlockState(), 3);
        h.getLevel().setBlock(origin.offset(-1, 0, 0), Blocks.BEDROCK.defaultBlockState(), 3);
        h.getLevel().setBlock(origin.offset(-1, 1, 0), Blocks.DIRT.defaultBlockState(), 3);
        h.getLevel().setBlock(origin.offset(0, -1, 0), Blocks.AIR.defaultBlockState(), 3);
        List<BlockPos> filtered = ToolTargets.select(h.getLevel(), player, stack, origin, face, true, 9);
        h.assertTrue(filtered.size() == 5, "Preview and actual area selection must skip containers, unbreakable blocks, air and wrong-tool blocks");

        // With area mode off the result is exactly the origin, even though eligible stone
        // surrounds it.
        h.assertTrue(ToolTargets.select(h.getLevel(), player, stack, origin, face, false, 9).equals(List.of(origin)),
                "Mode off must select only the original block");
        h.succeed();
    }

    /**
     * Builds dirt under a three-log oak trunk capped by leaves, and passes a budget of 129 so mana
     * never limits the tree.
     */
    @GameTest(template = "combat") public static void treePreviewHonorsPlacedLogs(GameTestHelper h) {
        Player player = h.makeMockPlayer(GameType.SURVIVAL); ItemStack axe = new ItemStack(RunicForge.GEAR.get("runic_axe").get());
        BlockPos root = h.absolutePos(new BlockPos(10, 2, 10));
        h.getLevel().setBlock(root.below(), Blocks.DIRT.defaultBlockState(), 3);
        for (int n = 0; n < 3; n++) h.getLevel().setBlock(root.above(n), Blocks.OAK_LOG.defaultBlockState(), 3);
        h.getLevel().setBlock(root.above(3), Blocks.OAK_LEAVES.defaultBlockState(), 3);
        h.assertTrue(ToolTargets.select(h.getLevel(), player, axe, root, Direction.NORTH, true, 129).size() == 3,
                "Natural rooted tree must preview three logs");
        // A player-placed wood should make the entire structure ineligible.
        TreeData.get(h.getLevel()).logs.add(root.above().asLong());
        // Once the middle log is recorded in TreeData's placed-log set, whole-tree selection
        // collapses to a single block.
        h.assertTrue(ToolTargets.select(h.getLevel(), player, axe, root, Direction.NORTH, true, 129).size() == 1,
                "A player-placed log must disable whole-tree preview");
        h.succeed();
    }

    /**
     * The hoe is put in the main hand and tool_mode is set in the player's mana data because the
     * useOn path reads both from the player, whereas select receives them as arguments.
     */
    @GameTest(template = "combat") public static void hoePreviewMatchesTilling(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        ItemStack stack = new ItemStack(RunicForge.GEAR.get("runic_hoe").get());
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Mana.data(p).putBoolean("tool_mode", true);
        BlockPos origin = h.absolutePos(new BlockPos(10, 2, 10));
        // The UP plane is a horizontal 3×3 at the origin's height, filled with grass.
        for (BlockPos b : ToolTargets.plane(origin, Direction.UP)) h.getLevel().setBlock(b, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        List<BlockPos> preview = ToolTargets.select(h.getLevel(), p, stack, origin, Direction.UP, true, 9);
        h.assertTrue(preview.size() == 9, "Hoe must preview nine tillable grass blocks");
        // A bottom-face click can never till the grass, so it must preview
        // no target at all.
        h.assertTrue(ToolTargets.select(h.getLevel(), p, stack, origin, Direction.DOWN, true, 9).isEmpty(),
                "A bottom-face click cannot till and must not be previewed");
        // The hit lands on the top centre of the origin block with face UP, matching the previewed
        // click.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(origin).add(0, .5, 0), Direction.UP, origin, false);
        stack.useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, hit));
        // Every previewed position must turn into farmland, tying the preview to the actual
        // tilling.
        for (BlockPos b : preview) h.assertTrue(h.getLevel().getBlockState(b).is(Blocks.FARMLAND),
                "Every previewed hoe target must become farmland");
        // Tilling the whole area costs 10 from the starting 100, leaving 90.
        h.assertTrue(Mana.data(p).getFloatOr("mana", 0) == 90, "Area tilling must cost ten mana");
        h.succeed();
    }

    /**
     * dark returns true when a block colour needs a black outline: white and pale grey do, while
     * mid grey 0x777777 and near-black 0x111111 take white outlines.
     */
    @GameTest(template = "empty") public static void outlinesUseReadableContrast(GameTestHelper h) {
        h.assertTrue(OutlineContrast.dark(0xFFFFFF) && OutlineContrast.dark(0xD5D8D8),
                "White and pale blocks must use black outlines");
        h.assertTrue(!OutlineContrast.dark(0x777777) && !OutlineContrast.dark(0x111111),
                "Stone and dark blocks must use white outlines");
        h.succeed();
    }

    /**
     * Engraves a named iron helmet carrying 8 core power and Mana Pool III, and checks that the
     * result is a new runic item which keeps all of that data.
     */
    @GameTest(template = "empty") public static void separateRunicArmorPreservesStatsAndData(GameTestHelper h) {
        Player player = h.makeMockPlayer(GameType.SURVIVAL); ForgeMenu menu = new ForgeMenu(1, player.getInventory());
        ItemStack old = new ItemStack(Items.IRON_HELMET); old.set(DataComponents.CUSTOM_NAME, Component.literal("My Helm"));
        CompoundTag tag = Equipment.tag(old); tag.putInt("core_power", 8); Equipment.set(old, tag);
        Holder.Reference<Enchantment> pool = player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, RunicForge.id("mana_pool")));
        old.enchant(pool, 3); menu.input.setItem(0, old); menu.input.setItem(1, new ItemStack(RunicForge.RUNES.get("sight").get())); menu.input.setItem(2, new ItemStack(Items.AMETHYST_SHARD, 4));
        ItemStack out = menu.getSlot(3).getItem();
        h.assertTrue(out.is(RunicForge.GEAR.get("runic_iron_helmet").get()), "Forge must produce a separate Runic Helmet item");
        // Quality 3 is the iron tier here; the upgrade test reaches 4 with diamond and 5 with
        // netherite.
        h.assertTrue(Equipment.quality(out) == 3 && !Equipment.tool(out), "Iron tier must remain and armor cannot count as a mining tool");
        // Attribute modifiers default to EMPTY on either side, so a stack lacking the component is
        // compared as having no modifiers.
        h.assertTrue(out.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                .equals(old.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)), "Conversion must preserve the original armor stats");
        h.assertTrue(Equipment.cores(out) == 8 && out.getHoverName().getString().equals("My Helm"), "Conversion must keep cores and custom names");
        h.assertTrue(EnchantmentHelper.getItemEnchantmentLevel(pool, out) == 3, "Conversion must keep Mana Pool enchantments");
        h.assertTrue(out.is(ItemTags.HEAD_ARMOR), "Runic Helmet must support standard armor enchantment tags");
        h.succeed();
    }

    /**
     * A vanilla helmet flagged runic_armor in its equipment tag is migrated in place, then
     * upgraded through the forge to diamond and to netherite.
     */
    @GameTest(template = "empty") public static void runicArmorUpgradesAndMigrates(GameTestHelper h) {
        Player player = h.makeMockPlayer(GameType.SURVIVAL);
        ItemStack old = new ItemStack(Items.IRON_HELMET); CompoundTag tag = Equipment.tag(old); tag.putBoolean("runic_armor", true); tag.putInt("core_power", 8); Equipment.set(old, tag);
        // migrate scans the player's items and replaces the flagged helmet in inventory slot 0
        // with the runic iron helmet.
        player.getInventory().setItem(0, old); RunicArmorItem.migrate(player);
        ItemStack migrated = player.getInventory().getItem(0);
        h.assertTrue(migrated.is(RunicForge.GEAR.get("runic_iron_helmet").get()) && Equipment.quality(migrated) == 3,
                "Saved engraved armor must migrate into the separate item without increasing tier");
        ForgeMenu menu = new ForgeMenu(1, player.getInventory()); menu.input.setItem(0, migrated);
        menu.input.setItem(1, new ItemStack(Items.DIAMOND, 4)); menu.input.setItem(2, new ItemStack(Items.AMETHYST_SHARD, 4));
        h.assertTrue(menu.getSlot(3).getItem().isEmpty(), "Helmet upgrade must require five diamonds");
        // The result is copied because it is reused as the next base after onTake consumes the
        // inputs and clears slot 3.
        menu.input.setItem(1, new ItemStack(Items.DIAMOND, 5)); ItemStack diamond = menu.getSlot(3).getItem().copy();
        h.assertTrue(diamond.is(RunicForge.GEAR.get("runic_diamond_helmet").get()) && Equipment.quality(diamond) == 4 && Equipment.cores(diamond) == 8,
                "Diamond upgrade must preserve core power");
        h.assertTrue(diamond.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                .equals(new ItemStack(Items.DIAMOND_HELMET).getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)),
                "Diamond upgrade must apply diamond protection stats");
        // Taking the result must use all five diamonds and all four shards, leaving the inputs
        // empty.
        menu.getSlot(3).onTake(player, diamond);
        h.assertTrue(menu.input.isEmpty(), "Upgrade must consume all five diamonds and four shards");
        // One netherite ingot with four shards is enough for the final tier step.
        menu.input.setItem(0, diamond); menu.input.setItem(1, new ItemStack(Items.NETHERITE_INGOT)); menu.input.setItem(2, new ItemStack(Items.AMETHYST_SHARD, 4));
        ItemStack netherite = menu.getSlot(3).getItem();
        h.assertTrue(netherite.is(RunicForge.GEAR.get("runic_netherite_helmet").get()) && Equipment.quality(netherite) == 5 && netherite.has(DataComponents.DAMAGE_RESISTANT),
                "Netherite upgrade must gain its tier and fire resistance");
        player.setItemSlot(EquipmentSlot.HEAD, netherite);
        // Only the head slot is filled, so 140 = 100 base + 40 from the netherite-tier helmet.
        h.assertTrue(Mana.max(player) == 140, "Netherite-tier Runic Helmet must add forty mana");
        h.succeed();
    }

    /**
     * Converts every material and slot pair (6 × 4 = 24), building each expected id as
     * runic_<material>_<slot>.
     */
    @GameTest(template = "empty") public static void allMaterialArmorVariants(GameTestHelper h) {
        String[] materials = {"leather", "iron", "diamond", "netherite", "gold", "chainmail"};
        Item[][] bases = {
                {Items.LEATHER_HELMET, Items.LEATHER_CHESTPLATE, Items.LEATHER_LEGGINGS, Items.LEATHER_BOOTS},
                {Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS},
                {Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS},
                {Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS},
                {Items.GOLDEN_HELMET, Items.GOLDEN_CHESTPLATE, Items.GOLDEN_LEGGINGS, Items.GOLDEN_BOOTS},
                {Items.CHAINMAIL_HELMET, Items.CHAINMAIL_CHESTPLATE, Items.CHAINMAIL_LEGGINGS, Items.CHAINMAIL_BOOTS}
        };
        String[] names = {"helmet", "chestplate", "leggings", "boots"};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        Player player = h.makeMockPlayer(GameType.SURVIVAL);
        for (int m = 0; m < materials.length; m++) {
            for (int i = 0; i < 4; i++) {
                ItemStack base = new ItemStack(bases[m][i]); ItemStack out = RunicArmorItem.convert(base);
                h.assertTrue(out.is(RunicForge.GEAR.get("runic_" + materials[m] + "_" + names[i]).get()),
                        "Each material and slot must produce its own item: " + materials[m] + " " + names[i]);
                h.assertTrue(out.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                        .equals(base.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY))
                        && out.has(DataComponents.UNBREAKABLE), "Conversion must preserve protection and remove durability");
                // Each material's set overwrites the previous one in the same four slots, so each
                // mana check sees one material only.
                player.setItemSlot(slots[i], out);
            }
            // Diamond gives 20 per piece (180), netherite 40 per piece (260), and the other four
            // materials add nothing over the base 100.
            h.assertTrue(Mana.max(player) == (materials[m].equals("diamond") ? 180 : materials[m].equals("netherite") ? 260 : 100),
                    "All four pieces must retain material mana bonuses");
        }
        h.succeed();
    }

    /**
     * A generic runic_chestplate holding armor_tier 5, 12 core power and netherite stats must
     * become the netherite-specific chestplate, matching the tier 5 that the upgrade test gives
     * netherite.
     */
    @GameTest(template = "empty") public static void legacyGenericArmorMigration(GameTestHelper h) {
        Player player = h.makeMockPlayer(GameType.SURVIVAL);
        ItemStack old = new ItemStack(RunicForge.GEAR.get("runic_chestplate").get());
        CompoundTag data = Equipment.tag(old); data.putInt("armor_tier", 5); data.putInt("core_power", 12); Equipment.set(old, data);
        old.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemStack(Items.NETHERITE_CHESTPLATE)
                .getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY));
        // The stack is worn in the chest slot, so migrate must also reach equipped items, not only
        // the inventory.
        player.setItemSlot(EquipmentSlot.CHEST, old); RunicArmorItem.migrate(player);
        ItemStack out = player.getItemBySlot(EquipmentSlot.CHEST);
        h.assertTrue(out.is(RunicForge.GEAR.get("runic_netherite_chestplate").get()) && Equipment.cores(out) == 12
                        && out.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                        .equals(old.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)),
                "Legacy generic armor must retain tier, cores and stats while changing identity");
        h.succeed();
    }

    /**
     * Loads all forge recipes, crafts each from its own sample inputs, checks exact consumption,
     * then round-trips each through the network stream codec.
     */
    @GameTest(template = "empty") public static void everyDataDrivenForgeRecipe(GameTestHelper h) {
        Player player = h.makeMockPlayer(GameType.SURVIVAL);
        List<RecipeHolder<ForgeRecipe>> recipes = ForgeMenu.recipesFor(h.getLevel());
        h.assertTrue(recipes.size() == 82, "All 82 direct crafting, engraving and upgrade recipes must load");
        for (RecipeHolder<ForgeRecipe> holder : recipes) {
            ForgeRecipe recipe = holder.value(); ForgeMenu menu = new ForgeMenu(1, player.getInventory());
            for (int slot = 0; slot < 3; slot++) {
                // Stackable samples get 2 extra so exactly 2 must remain after taking the result;
                // an unstackable sample gets none and must end empty. For example, an 8-ingot base
                // becomes 10 and must leave 2.
                ItemStack sample = recipe.sample(slot); sample.grow(sample.getMaxStackSize() > 1 ? 2 : 0);
                menu.input.setItem(slot, sample);
            }
            // Copied before onTake, which consumes the inputs and clears the result slot.
            ItemStack out = menu.getSlot(3).getItem().copy();
            h.assertTrue(out.is(recipe.result().getItem()), "Loaded recipe must craft its declared result: " + holder.id());
            h.assertTrue(out.has(DataComponents.UNBREAKABLE), "All Forge equipment must be unbreakable");
            menu.getSlot(3).onTake(player, out);
            for (int slot = 0; slot < 3; slot++) {
                h.assertTrue(menu.input.getItem(slot).getCount() == (recipe.sample(slot).getMaxStackSize() > 1 ? 2 : 0),
                        "Each recipe must consume exact counted ingredients: " + holder.id());
            }

            // The same recipe must also survive server-to-client synchronization.
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
            StreamCodec<RegistryFriendlyByteBuf, ForgeRecipe> codec = RunicForge.FORGE_RECIPE_SERIALIZER.get().streamCodec();
            codec.encode(buf, recipe);
            ForgeRecipe decoded = codec.decode(buf);
            h.assertTrue(decoded.baseCount() == recipe.baseCount() && decoded.inscriptionCount() == recipe.inscriptionCount()
                            && decoded.mode().equals(recipe.mode()) && decoded.result().is(recipe.result().getItem()),
                    "Recipe synchronization must preserve counts, mode and output");
            // Releases the Netty buffer allocated for this recipe before moving on to the next.
            buf.release();
        }
        h.succeed();
    }

    /**
     * Direct crafting picks its recipe from both the base material and the rune: seven ingots fail
     * where eight succeed, and swapping aegis for sunfire turns the same ingots invalid.
     */
    @GameTest(template = "empty") public static void directForgeCraftingRequiresExactMaterials(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL); ForgeMenu menu = new ForgeMenu(1, p.getInventory());
        menu.input.setItem(0, new ItemStack(Items.IRON_INGOT, 7));
        menu.input.setItem(1, new ItemStack(RunicForge.RUNES.get("aegis").get()));
        menu.input.setItem(2, new ItemStack(Items.AMETHYST_SHARD, 4));
        h.assertTrue(menu.getSlot(3).getItem().isEmpty(), "Chestplate cannot craft from seven iron ingots");
        menu.input.setItem(0, new ItemStack(Items.IRON_INGOT, 8));
        h.assertTrue(menu.getSlot(3).getItem().is(RunicForge.GEAR.get("runic_iron_chestplate").get()), "Eight iron ingots must craft iron armor directly");
        menu.input.setItem(1, new ItemStack(RunicForge.RUNES.get("sunfire").get()));
        h.assertTrue(menu.getSlot(3).getItem().isEmpty(), "Weapon rune cannot craft armor");
        // Two diamonds with the sunfire rune and the four shards still in slot 2 form the sword
        // recipe.
        menu.input.setItem(0, new ItemStack(Items.DIAMOND, 2));
        h.assertTrue(menu.getSlot(3).getItem().is(RunicForge.GEAR.get("sunfire_sword").get()), "Two diamonds must craft Sunfire directly");
        h.succeed();
    }

    @GameTest(template = "empty") public static void recipeFillIsAtomicAndValidated(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL); ForgeMenu menu = new ForgeMenu(1, p.getInventory());
        // Stays −1 if no recipe id matches, which the next assertion catches.
        int selected = -1;
        for (int i = 0; i < menu.recipes().size(); i++)
            if (menu.recipes().get(i).id().identifier().equals(RunicForge.id("forge/craft_runic_iron_chestplate"))) selected = i;
        h.assertTrue(selected >= 0, "Crafting recipe must be discoverable");
        // The iron is split across two inventory stacks.
        p.getInventory().setItem(0, new ItemStack(Items.IRON_INGOT, 4));
        p.getInventory().setItem(1, new ItemStack(Items.IRON_INGOT, 6));
        p.getInventory().setItem(2, new ItemStack(RunicForge.RUNES.get("aegis").get()));

        // A missing shard must neither consume chestplate materials nor move a partial result.
        h.assertTrue(!menu.clickMenuButton(p, selected) && p.getInventory().getItem(0).getCount() == 4 && menu.input.isEmpty(),
                "Missing shards must not consume or move materials");
        p.getInventory().setItem(3, new ItemStack(Items.AMETHYST_SHARD, 6));
        // Out-of-range button ids, here −1 and 9999, return false instead of filling anything.
        h.assertTrue(!menu.clickMenuButton(p, -1) && !menu.clickMenuButton(p, 9999), "Forged recipe indices must be rejected");
        // The fill takes all 4 ingots from slot 0 and 4 of the 6 in slot 1, leaving 2 there, and 4
        // of the 6 shards, leaving 2.
        h.assertTrue(menu.clickMenuButton(p, selected) && menu.input.getItem(0).getCount() == 8
                        && p.getInventory().getItem(1).getCount() == 2 && p.getInventory().getItem(3).getCount() == 2,
                "Auto-fill must combine split stacks and move exact counts");
        // A second click fails while the inputs are still full, so existing inputs are never
        // replaced.
        h.assertTrue(!menu.clickMenuButton(p, selected) && menu.input.getItem(0).getCount() == 8,
                "Occupied inputs cannot be overwritten");
        ItemStack result = menu.getSlot(3).getItem().copy();
        menu.getSlot(3).onTake(p, result);
        h.assertTrue(menu.input.isEmpty(), "Taking filled result must consume exact inputs");
        h.succeed();
    }

    /**
     * Every runic armor piece must use the same material asset id as its vanilla counterpart, so
     * it renders with the vanilla armor layers.
     */
    @GameTest(template = "empty") public static void vanillaArmorLayersAndLeatherDyes(GameTestHelper h) {
        for (String material : List.of("leather", "iron", "diamond", "netherite", "gold", "chainmail")) {
            for (String slot : List.of("helmet", "chestplate", "leggings", "boots")) {
                RunicArmorItem armor = (RunicArmorItem) RunicForge.GEAR.get("runic_" + material + "_" + slot).get();
                h.assertTrue(armor.getMaterial().assetId().equals(RunicArmorItem.vanillaMaterial(material).assetId()),
                        "Runic armor must retain exactly the vanilla material texture layers");
            }
        }
        ItemStack source = new ItemStack(Items.LEATHER_CHESTPLATE);
        // The leather chestplate is dyed 0x993344 before conversion; the converted stack must
        // report leather and carry the same colour.
        source.set(DataComponents.DYED_COLOR, new DyedItemColor(0x993344));
        ItemStack converted = RunicArmorItem.convert(source);
        h.assertTrue(RunicArmorItem.material(converted).equals("leather")
                && converted.get(DataComponents.DYED_COLOR).rgb() == 0x993344, "Converted leather must preserve its dye and remain dyeable");
        h.succeed();
    }

    /**
     * Places the forge block, then checks its block entity and its light level of 12.
     */
    @GameTest(template = "empty") public static void forgeVisualAnchorAndLighting(GameTestHelper h) {
        BlockPos pos = h.absolutePos(new BlockPos(2, 2, 2));
        BlockState state = RunicForge.FORGE.get().defaultBlockState();
        h.getLevel().setBlock(pos, state, 3);
        h.assertTrue(h.getLevel().getBlockEntity(pos) instanceof ForgeBlockEntity,
                "Placed forge must create its visual anchor");
        h.assertTrue(state.getLightEmission(h.getLevel(), pos) == 12,
                "Forge must emit real block light at level twelve");

        // Simulate an old forge block whose hidden anchor was never created.
        h.getLevel().removeBlockEntity(pos);
        h.assertTrue(h.getLevel().getBlockEntity(pos) instanceof ForgeBlockEntity,
                "Old forge blocks without saved anchors must recover when accessed");
        h.succeed();
    }
}
