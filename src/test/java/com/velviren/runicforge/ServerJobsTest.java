package com.velviren.runicforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForgeMod;
import org.junit.jupiter.api.Test;

/** The server jobs, each from what a player does in the stand-in world. */
class ServerJobsTest {
    private static Item gear(String name) { return RunicForge.GEAR.get(name).get(); }
    private static float mana(ServerPlayer p) { return Mana.data(p).getFloatOr("mana", 0); }
    /** Holds the attack button on the block until it breaks (200 ticks at most), then one more tick; the ticks it took. */
    private static int mine(BlockPos pos, Direction face) {
        Play.player.gameMode.startDestroyBlock(pos, face);
        int ticks = 0;
        for (; ticks < 200 && !Play.level.getBlockState(pos).isAir(); ticks++) Play.ticks(1);
        Play.ticks(1);
        return ticks;
    }

    @Test void manaRegeneratesAfterThePauseSyncsAndSurvivesDeath() {
        ServerPlayer p = Play.join();
        Play.hold(new ItemStack(gear("sunfire_sword")));
        p.gameMode.useItem(p.getMainHandItem(), InteractionHand.MAIN_HAND);
        assertEquals(84, mana(p));
        Play.ticks(100);
        assertEquals(84, mana(p), .01);
        Play.ticks(10);
        assertEquals(86, mana(p), .01);
        assertEquals(mana(p), ClientState.data.getFloatOr("mana", 0), .01);
        assertEquals(100, ClientState.data.getIntOr("max", 0));

        Mana.data(p).putBoolean("granted_flight", true);
        p.hurtServer(p.level(), p.damageSources().fellOutOfWorld(), 1000);
        Play.mc.respawn();
        ServerPlayer again = Play.mc.serverPlayer;
        assertTrue(again != p && again.isAlive());
        assertEquals(86, mana(again), .01);
        assertFalse(Mana.data(again).getBooleanOr("granted_flight", true));
    }

    @Test void toggleKeysFlipTheServerFlagsAndFlightNeedsGearAndMastery() {
        ServerPlayer p = Play.join();
        for (int key : new int[]{'V', 'N', 'B', 'G'}) Play.mc.keyPressed(key);
        Play.ticks(2);
        for (String flag : List.of("tool_mode", "night", "breathing", "armor_mode")) assertTrue(ClientState.data.getBooleanOr(flag, false), flag);
        assertEquals("armor mode: ON", p.overlayMessages.getLast().getString());
        Play.mc.keyPressed('H');
        Play.ticks(2);
        assertFalse(Mana.toggle(p, "flight"));
        assertTrue(p.overlayMessages.getLast().getString().startsWith("Flight needs"));
        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(gear("runic_diamond_chestplate")));
        CompoundTag mastery = new CompoundTag(); mastery.putInt("armor_chest", 600); Mana.data(p).put("mastery", mastery);
        Play.mc.keyPressed('H');
        Play.ticks(2);
        assertTrue(Mana.toggle(p, "flight") && p.getAbilities().mayfly);
        Play.mc.keyPressed('H');
        Play.ticks(2);
        assertFalse(p.getAbilities().mayfly);
    }

    @Test void engravedArmorGivesItsAbilitiesForMana() {
        ServerPlayer p = Play.join();
        for (String flag : List.of("night", "breathing", "armor_mode")) Mana.data(p).putBoolean(flag, true);
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(gear("runic_diamond_helmet")));
        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(gear("runic_iron_chestplate")));
        p.setItemSlot(EquipmentSlot.LEGS, new ItemStack(gear("runic_iron_leggings")));
        p.setItemSlot(EquipmentSlot.FEET, new ItemStack(gear("runic_iron_boots")));
        p.setDeltaMovement(.3, 0, 0);
        Play.ticks(20);
        assertNotNull(p.getEffect(MobEffects.NIGHT_VISION));
        assertNotNull(p.getAttribute(Attributes.MOVEMENT_SPEED).getModifier(RunicForge.id("stride")));
        assertNotNull(p.getAttribute(Attributes.STEP_HEIGHT).getModifier(RunicForge.id("step")));
        assertEquals(1.8, p.getAttribute(Attributes.ARMOR).getModifier(RunicForge.id("aegis")).amount(), 1e-6);
        assertNotNull(p.getAttribute(NeoForgeMod.SWIM_SPEED).getModifier(RunicForge.id("tide")));
        p.level().setBlock(p.blockPosition().above(), Blocks.WATER.defaultBlockState(), 3);
        p.level().setBlock(p.blockPosition(), Blocks.WATER.defaultBlockState(), 3);
        Play.ticks(20);
        assertNotNull(p.getEffect(MobEffects.WATER_BREATHING));

        // A hurt with a chestplate costs 2 mana; a 10-block fall with boots costs mana and hurts less.
        p.level().setBlock(p.blockPosition().above(), Blocks.AIR.defaultBlockState(), 3);
        p.level().setBlock(p.blockPosition(), Blocks.AIR.defaultBlockState(), 3);
        Mana.data(p).putFloat("mana", 100);
        p.hurtServer(p.level(), p.damageSources().magic(), 1);
        assertEquals(98, mana(p), .01);
        float health = p.getHealth();
        p.setPos(new Vec3(0.5, 74, 0.5));
        Play.ticks(40);
        assertTrue(mana(p) < 98 - 10 && health - p.getHealth() < 7 && health - p.getHealth() > 0, mana(p) + " " + p.getHealth());
    }

    @Test void weaponAbilityHitsAlongTheAimStopsAtWallsAndCoolsDown() {
        ServerPlayer p = Play.join();
        LivingEntity near = EntityType.ZOMBIE.create(p.level()), behind = EntityType.ZOMBIE.create(p.level());
        near.setPos(new Vec3(0.5, 64, 6.5)); behind.setPos(new Vec3(0.5, 64, 9.5));
        p.level().addFreshEntity(near); p.level().addFreshEntity(behind);
        for (int y = 64; y < 67; y++) for (int x = -2; x <= 2; x++) p.level().setBlock(new BlockPos(x, y, 8), Blocks.STONE.defaultBlockState(), 3);
        p.setYRot(0); p.setXRot(0);
        Play.hold(new ItemStack(gear("sunfire_sword")));
        assertTrue(p.gameMode.useItem(p.getMainHandItem(), InteractionHand.MAIN_HAND).consumesAction());
        assertTrue(near.getHealth() < near.getMaxHealth() && near.isOnFire());
        assertEquals(behind.getMaxHealth(), behind.getHealth());
        assertEquals(5, Mana.data(p).getCompoundOrEmpty("mastery").getIntOr("sunfire_sword", 0));
        p.attack(near);
        assertEquals(83, mana(p), .01);
        assertFalse(p.gameMode.useItem(p.getMainHandItem(), InteractionHand.MAIN_HAND).consumesAction());
        Play.ticks(40);
        Mana.data(p).putFloat("mana", 5);
        assertFalse(p.gameMode.useItem(p.getMainHandItem(), InteractionHand.MAIN_HAND).consumesAction());
        assertEquals("Not enough mana", p.overlayMessages.getLast().getString());
    }

    @Test void runicToolsMineThePlaneFellNaturalTreesAndTill() {
        ServerPlayer p = Play.join();
        Mana.data(p).putBoolean("tool_mode", true);
        BlockPos wall = new BlockPos(0, 65, 3);
        for (BlockPos b : ToolTargets.plane(wall, Direction.NORTH)) p.level().setBlock(b, Blocks.STONE.defaultBlockState(), 3);
        Play.hold(new ItemStack(gear("runic_pickaxe")));
        mine(wall, Direction.NORTH);
        assertTrue(ToolTargets.plane(wall, Direction.NORTH).stream().allMatch(b -> p.level().getBlockState(b).isAir()));
        assertEquals(91, mana(p), .01);
        Play.useOn(new BlockPos(0, 63, 0), Direction.UP);
        assertEquals(90, mana(p), .01);
        int plain = mine(new BlockPos(-5, 63, 5), Direction.UP);
        ItemStack cored = new ItemStack(gear("runic_pickaxe"));
        CompoundTag cores = new CompoundTag(); cores.putInt("core_power", 20); Equipment.set(cored, cores);
        Play.hold(cored);
        assertEquals(List.of(6, 4), List.of(plain, mine(new BlockPos(5, 63, -5), Direction.UP)));

        // A natural tree falls whole; a tree holding a log the player placed keeps all but the clicked log.
        for (int y = 64; y < 68; y++) p.level().setBlock(new BlockPos(3, y, 0), Blocks.OAK_LOG.defaultBlockState(), 3);
        Play.hold(new ItemStack(gear("runic_axe")));
        mine(new BlockPos(3, 64, 0), Direction.WEST);
        assertTrue(p.level().getBlockState(new BlockPos(3, 67, 0)).isAir());
        for (int y = 64; y < 67; y++) p.level().setBlock(new BlockPos(-3, y, 0), Blocks.OAK_LOG.defaultBlockState(), 3);
        Play.hold(new ItemStack(Items.OAK_LOG));
        Play.useOn(new BlockPos(-3, 66, 0), Direction.UP);
        Play.hold(new ItemStack(gear("runic_axe")));
        mine(new BlockPos(-3, 64, 0), Direction.EAST);
        assertTrue(p.level().getBlockState(new BlockPos(-3, 65, 0)).is(Blocks.OAK_LOG));
        // A placed log that is broken is forgotten.
        Play.hold(new ItemStack(Items.OAK_LOG));
        Play.useOn(new BlockPos(-6, 63, -6), Direction.UP);
        Play.hold(new ItemStack(gear("runic_axe")));
        mine(new BlockPos(-6, 64, -6), Direction.UP);
        assertFalse(TreeData.get(Play.level).logs.contains(new BlockPos(-6, 64, -6).asLong()));

        // The hoe tills the 3x3 for 10 mana; without mana a break is refused with the message.
        for (BlockPos b : ToolTargets.plane(new BlockPos(0, 63, -4), Direction.UP)) p.level().setBlock(b, Blocks.DIRT.defaultBlockState(), 3);
        Mana.data(p).putFloat("mana", 50);
        Play.hold(new ItemStack(gear("runic_hoe")));
        Play.useOn(new BlockPos(0, 63, -4), Direction.UP);
        assertTrue(ToolTargets.plane(new BlockPos(0, 63, -4), Direction.UP).stream().allMatch(b -> p.level().getBlockState(b).is(Blocks.FARMLAND)));
        assertEquals(40, mana(p), .01);
        Mana.data(p).putFloat("mana", 0);
        Play.hold(new ItemStack(gear("runic_pickaxe")));
        assertFalse(p.gameMode.destroyBlock(new BlockPos(5, 63, 5)));
        assertEquals("Not enough mana", p.overlayMessages.getLast().getString());

        // Leaving the world saves the placed log: the world joined again knows it.
        Play.mc.disconnect();
        assertTrue(TreeData.get(Play.mc.joinWorld(new MinecraftServer(), "Dev").level()).logs.contains(new BlockPos(-3, 67, 0).asLong()));
    }

    @Test void chestLootGetsItsRuneAndKilledMobsDropCores() {
        ServerPlayer p = Play.join();
        RandomSource random = RandomSource.create(1);
        int runes = 0;
        for (int i = 0; i < 1000; i++)
            runes += ModLoader.lootTable(Identifier.withDefaultNamespace("chests/simple_dungeon")).getRandomItems(random).stream().filter(s -> s.is(RunicForge.RUNES.get("stride").get())).count();
        assertTrue(runes > 340 && runes < 460, "runes " + runes);
        int cores = 0;
        for (int i = 0; i < 400; i++) {
            LivingEntity zombie = EntityType.ZOMBIE.create(p.level());
            zombie.setPos(new Vec3(4.5, 64, 4.5));
            p.level().addFreshEntity(zombie);
            zombie.hurtServer(p.level(), p.damageSources().playerAttack(p), 100);
        }
        for (ItemEntity drop : p.level().getEntitiesOfClass(ItemEntity.class, new AABB(0, 60, 0, 9, 70, 9), e -> true))
            if (drop.getItem().is(RunicForge.CORES.get("lesser").get())) cores++;
        assertTrue(cores > 25 && cores < 75, "cores " + cores);
    }

    @Test void tooltipsShowTheModLinesAndOldArmorMigrates() {
        ServerPlayer p = Play.join();
        List<String> lines = new ItemStack(gear("sunfire_sword")).getTooltipLines(Item.TooltipContext.of(p.level()), p, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList();
        assertTrue(lines.containsAll(List.of("Right-click: Sunfire slash", "Mana Core power: 0 / 20", "Ability: 16 mana • Normal use: 1 mana")), lines.toString());
        lines = new ItemStack(gear("runic_iron_chestplate")).getTooltipLines(Item.TooltipContext.of(p.level()), p, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList();
        assertTrue(lines.containsAll(List.of("Runic Iron • Tier 3", "Engraved armor • Tier 3", "Flight: diamond/netherite + chest mastery 7")), lines.toString());
        ItemStack old = new ItemStack(Items.IRON_HELMET);
        CompoundTag tag = Equipment.tag(old); tag.putBoolean("runic_armor", true); Equipment.set(old, tag);
        p.getInventory().setItem(9, old);
        Play.ticks(20);
        assertTrue(p.getInventory().getItem(9).is(gear("runic_iron_helmet")));
    }

    @Test void loggingOutEmptiesTheClientDataAndLeavesTheServer() {
        ServerPlayer p = Play.join();
        Play.ticks(10);
        assertFalse(ClientState.data.isEmpty());
        Play.mc.disconnect();
        assertTrue(ClientState.data.isEmpty() && p.isRemoved());
    }
}
