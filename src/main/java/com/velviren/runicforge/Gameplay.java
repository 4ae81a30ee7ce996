/*
 * Server-side event handlers for runic gear: they charge mana for tool use, attacks and armor
 * effects, award mastery XP, widen block breaking to an area selection, track player-placed logs,
 * add mana core drops and rune loot pools, and scale break speed and tooltips. Per-player state
 * lives in two UUID-keyed collections. The face recorded on left-click is read back when the block
 * breaks, to orient the area selection. The expanding set marks a player whose extra breaks are
 * running, so the nested break events they cause don't expand again. Each player tick drives mana,
 * armor effects and periodic sync.
 */
package com.velviren.runicforge;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Gameplay
{
    /**
     * Each destroyBlock in the deferred area loop fires breakBlock again; membership here makes
     * those nested calls skip area selection.
     */
    private final Set<UUID> expanding = new HashSet<>();
    /**
     * Last left-clicked block and face per player, with the game tick it was recorded at; entries
     * are removed on logout.
     */
    private final Map<UUID, MiningFace> miningFaces = new HashMap<>();

    @SubscribeEvent
    public void startMining(PlayerInteractEvent.LeftClickBlock e)
    {
        // Recorded only on the server and only when the event carries a face; immutable() keeps
        // the stored key from changing if the event's position is a mutable cursor.
        if (e.getEntity() instanceof ServerPlayer p && e.getFace() != null)
            miningFaces.put(p.getUUID(), new MiningFace(e.getPos().immutable(), e.getFace(), p.level().getGameTime()));
    }

    @SubscribeEvent
    public void logout(PlayerEvent.PlayerLoggedOutEvent e)
    {
        // Per-player entries are dropped here so the map does not keep entries for players who
        // have left.
        miningFaces.remove(e.getEntity().getUUID());
        ToolPreviewServer.forget(e.getEntity().getUUID());
    }
    /**
     * Resolves which face of origin is being mined, trying three sources in order and returning
     * the first that applies.
     */
    private Direction miningFace(ServerPlayer p, BlockPos origin)
    {
        // Prefer the face recorded when mining started, if it is for this block and recent.
        MiningFace stored = miningFaces.get(p.getUUID());
        // 1200 ticks is one minute of game time; an older record, or one for a different block,
        // falls through to the raycast.
        if (stored != null && stored.pos.equals(origin) && p.level().getGameTime() - stored.tick < 1200)
            return stored.face;
        // Raycast over the player's block reach, ignoring fluids; it is used only if it hits the
        // same block.
        HitResult hit = p.pick(p.blockInteractionRange(), 1f, false);
        if (hit instanceof BlockHitResult block && block.getBlockPos().equals(origin))
            return block.getDirection();
        // Last resort: the axis nearest the look vector, reversed, because the visible face points
        // back at the player; looking mostly down gives DOWN, so the result is UP, the top face.
        return Direction.getApproximateNearest(p.getLookAngle()).getOpposite();
    }
    private record MiningFace(BlockPos pos, Direction face, long tick) {}

    @SubscribeEvent
    public void clone(PlayerEvent.Clone e)
    {
        // The copy gives the new player entity its own compound, so mana data and the flags kept
        // there carry over without sharing the old player's tag.
        e.getEntity().getPersistentData().put("runicforge", Mana.data(e.getOriginal()).copy());
        // A respawned player starts with default abilities, so the flag is cleared to match;
        // otherwise armorTick would treat flight as granted by the armor.
        if (e.isWasDeath()) Mana.data(e.getEntity()).putBoolean("granted_flight", false);
    }

    @SubscribeEvent
    public void tick(PlayerTickEvent.Post e)
    {
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        // Migration runs once every 20 ticks; mana and armor run every tick; the client sync runs
        // every 10 ticks.
        if (p.tickCount % 20 == 0) RunicArmorItem.migrate(p);
        Mana.tick(p);
        armorTick(p);
        if (p.tickCount % 10 == 0) Networking.sync(p);
    }

    @SubscribeEvent
    public void attack(AttackEntityEvent e)
    {
        Player p = e.getEntity();
        // Only server-side hits with a runic main-hand item cost mana.
        if (p.level().isClientSide() || !Equipment.runic(p.getMainHandItem())) return;
        // With under 1 mana the hit is canceled outright and Mana.empty is called for the player.
        if (!Mana.spend(p, 1)) { e.setCanceled(true); Mana.empty(p); }
    }

    @SubscribeEvent
    public void breakBlock(BreakBlockEvent e)
    {
        if (!(e.getPlayer() instanceof ServerPlayer p)) return;
        ItemStack s = p.getMainHandItem();
        if (!Equipment.runic(s)) return;
        String type = Equipment.type(s); ServerLevel l = p.level();
        BlockPos origin = e.getPos().immutable();
        // Area mode applies only to runic tools other than the hoe, with the tool_mode toggle on,
        // and never during a nested break from the loop below.
        boolean area = !expanding.contains(p.getUUID()) && Equipment.tool(s) && !(s.getItem() instanceof RunicHoe)
                && Mana.toggle(p, "tool_mode");
        // Creative gets a fixed 129; otherwise current mana is truncated, e.g. 7.9 mana gives a
        // budget of 7.
        int budget = p.isCreative() ? 129 : (int) Mana.data(p).getFloatOr("mana", 0);
        List<BlockPos> selected = area ? ToolTargets.select(
                l, p, s, origin, miningFace(p, origin), true, budget).stream()
                .filter(pos -> !pos.equals(origin)).toList() : List.of();
        // Selection happens before this spend, so the budget reflects mana before the origin's 1
        // is taken; canceling here stops the origin break, and the area task is never queued.
        if (!Mana.spend(p, 1)) { e.setCanceled(true); Mana.empty(p); return; }
        Mana.xp(p, type, 1);
        if (selected.isEmpty()) return;
        var original = s.getItem();
        // The extra breaks are handed to the server executor as a task rather than done inside
        // this handler.
        l.getServer().execute(() -> {
            // Compares the Item, not the stack, so a different item held by then aborts the whole
            // area break.
            if (p.getMainHandItem().getItem() != original) return;
            // Set before any destroyBlock, and cleared in finally so an exception cannot leave the
            // player stuck with area mode disabled.
            expanding.add(p.getUUID());
            try
            {
                for (var pos : selected)
                {
                    // Rechecked per block because the world may have changed since selection.
                    if (!ToolTargets.breakable(l, p, s, pos)) continue;
                    // Each destroyBlock re-enters breakBlock, which spends 1 mana, so the loop
                    // stops once mana drops below 1 outside creative.
                    if (Mana.data(p).getFloatOr("mana", 0) < 1 && !p.isCreative()) break;
                    p.gameMode.destroyBlock(pos);
                }
            }
            finally { expanding.remove(p.getUUID()); }
        });
    }

    @SubscribeEvent
    public void placed(BlockEvent.EntityPlaceEvent e)
    {
        // Only logs placed by players are recorded, as packed long positions in the level's
        // TreeData.
        if (e.getEntity() instanceof Player && e.getLevel() instanceof ServerLevel l && e.getPlacedBlock().is(BlockTags.LOGS))
        {
            TreeData t = TreeData.get(l);
            t.logs.add(e.getPos().asLong());
            t.setDirty();
        }
    }

    @SubscribeEvent
    public void removeLog(BreakBlockEvent e)
    {
        // Any log break counts here, not just runic ones.
        if (e.getLevel() instanceof ServerLevel l && e.getState().is(BlockTags.LOGS))
            l.getServer().schedule(new TickTask(l.getServer().getTickCount(), () -> {
                if (l.getBlockState(e.getPos()).is(BlockTags.LOGS)) return;
                TreeData t = TreeData.get(l);
                // setDirty only when an entry was actually removed.
                if (t.logs.remove(e.getPos().asLong())) t.setDirty();
            }));
    }

    /**
     * Applies the per-tick armor effects for head, legs, boots and chest. The 20-tick modulo
     * checks pace mana charges to once per second, while attribute values are refreshed every
     * tick.
     */
    private void armorTick(ServerPlayer p)
    {
        ItemStack head = Mana.armor(p, EquipmentSlot.HEAD), chest = Mana.armor(p, EquipmentSlot.CHEST),
                legs = Mana.armor(p, EquipmentSlot.LEGS), boots = Mana.armor(p, EquipmentSlot.FEET);
        // Read before any spend this tick, so later checks see whether the player had mana at the
        // start of the tick.
        boolean hasMana = Mana.data(p).getFloatOr("mana", 0) > 0 || p.isCreative();
        var data = Mana.data(p);
        // Removes night vision only if it looks like the one added below (ambient, hidden
        // particles, at most 240 ticks left), so night vision from a potion is left alone.
        if (data.getBooleanOr("night_applied", false) && (!Mana.toggle(p, "night") || head.isEmpty() || !hasMana))
        {
            var night = p.getEffect(MobEffects.NIGHT_VISION);
            if (night != null && night.getDuration() <= 240 && night.isAmbient() && !night.isVisible())
                p.removeEffect(MobEffects.NIGHT_VISION);
            data.putBoolean("night_applied", false);
        }
        if (p.tickCount % 20 == 0 && !head.isEmpty())
        {
            // Cost example: quality 3 with 10 cores gives 1.5 − 0.6 − 0.15 = 0.75 mana per second;
            // it never drops below 0.4.
            if (Mana.toggle(p, "night") && Mana.spend(p, Math.max(0.4f, 1.5f -
                    .2f * Equipment.quality(head) - Equipment.cores(head) * .015f)))
            {
                // Refreshed every 20 ticks with a 240-tick duration, so it does not run out while
                // the charge keeps succeeding.
                p.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 240, 0, true, false));
                data.putBoolean("night_applied", true);
                if (p.tickCount % 100 == 0) Mana.xp(p, "armor_head", 1);
            }
            // Cost example: quality 4 with 20 cores gives 2 − 1 − 0.4 = 0.6; the floor is 0.5.
            if (Mana.toggle(p, "breathing") && p.isUnderWater() && Mana.spend(p, Math.max(.5f, 2f -
                    .25f * Equipment.quality(head) - Equipment.cores(head) * .02f)))
            { p.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 40, 0, true, false));
                Mana.xp(p, "armor_head", 1); }
        }
        boolean armorActive = hasMana && Mana.toggle(p, "armor_mode");
        // Speed example: quality 4, 10 cores, legs mastery 5 gives 0.1 + 0.03 + 0.025 = 0.155,
        // i.e. +15.5% of base speed.
        double speed = legs.isEmpty() ? 0 : Equipment.quality(legs) * .025 +
                Equipment.cores(legs) * .003 + Mana.level(p, "armor_legs") * .005;
        // A squared horizontal speed over 0.002 means roughly 0.045 blocks per tick.
        boolean walking = p.getDeltaMovement().horizontalDistanceSqr() > .002;
        if (armorActive && !legs.isEmpty() && walking && p.tickCount % 20 == 0)
            if (armorActive = Mana.spend(p, .8f)) Mana.xp(p, "armor_legs", 1);
        // A value of 0 makes modifier remove the entry, which is how effects switch off.
        modifier(p, Attributes.MOVEMENT_SPEED, "stride", armorActive && !legs.isEmpty() ? speed : 0,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        // Step-height example: quality 3 adds 0.4 + 0.3 = 0.7 blocks.
        modifier(p, Attributes.STEP_HEIGHT, "step", armorActive && !legs.isEmpty() ? .4 + .1 * Equipment.quality(legs) : 0,
                AttributeModifier.Operation.ADD_VALUE);
        modifier(p, NeoForgeMod.SWIM_SPEED, "tide", armorActive && !boots.isEmpty() ?
                Equipment.quality(boots) * .1 + Equipment.cores(boots) * .01 : 0,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        // Swimming with boots costs 1 mana per second; if the charge fails, the tide bonus is
        // zeroed straight away.
        if (armorActive && !boots.isEmpty() && p.isSwimming() && p.tickCount % 20 == 0)
            if (!Mana.spend(p, 1)) modifier(p, NeoForgeMod.SWIM_SPEED, "tide", 0,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            else Mana.xp(p, "armor_feet", 1);
        // Armor example: quality 4 with 20 cores adds 2.4 + 2.0 = 4.4 armor points.
        modifier(p, Attributes.ARMOR, "aegis", armorActive && !chest.isEmpty() ?
                Equipment.quality(chest) * .6 + Equipment.cores(chest) * .1 : 0, AttributeModifier.Operation.ADD_VALUE);
        // Flight needs the toggle, chest quality of at least 4, chest mastery of at least 7 and
        // mana; the tooltip's diamond/netherite wording is not checked here.
        boolean flight = Mana.toggle(p, "flight") && !chest.isEmpty() && Equipment.quality(chest) >= 4
                && Mana.level(p, "armor_chest") >= 7 && hasMana;
        var abilities = p.getAbilities();
        if (flight && abilities.flying && p.tickCount % 20 == 0)
        {
            // Charged only while actually flying; example: quality 4 with 20 cores costs 7 − 2 − 1
            // = 4 per second, with a floor of 3. A failed charge revokes flight below.
            flight = Mana.spend(p, Math.max(3f, 7f - Equipment.quality(chest) * .5f - Equipment.cores(chest) * .05f));
        }
        // Creative and spectator players keep their own flight abilities untouched.
        if (!p.isCreative() && !p.isSpectator())
            if (flight && !abilities.mayfly)
            {
                // granted_flight records that this code gave mayfly, so it only revokes flight it
                // granted itself.
                abilities.mayfly = true; data.putBoolean("granted_flight", true); p.onUpdateAbilities();
            }
            else if (!flight && data.getBooleanOr("granted_flight", false))
            {
                boolean wasFlying = abilities.flying;
                abilities.mayfly = false; abilities.flying = false; data.putBoolean("granted_flight", false);
                p.onUpdateAbilities();
                // Slow falling for 100 ticks softens the drop when flight is revoked mid-air.
                if (wasFlying) p.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 100, 0, true, false));
            }
    }

    /**
     * Keeps a transient modifier under RunicForge.id(key) at the given amount: an equal existing
     * amount is left as is, a different one is replaced, and 0 means removal.
     */
    private static void modifier(Player p, Holder<Attribute> attr,
                                 String key, double value, AttributeModifier.Operation op)
    {
        var instance = p.getAttribute(attr);
        if (instance == null) return;
        var id = RunicForge.id(key);
        AttributeModifier old = instance.getModifier(id);
        // Exact comparison works because the same inputs give the same double each tick, so
        // unchanged values don't cause a remove/add every tick.
        if (old != null && old.amount() == value) return;
        if (old != null) instance.removeModifier(id);
        if (value != 0) instance.addTransientModifier(new AttributeModifier(id, value, op));
    }

    @SubscribeEvent
    public void falling(LivingFallEvent e)
    {
        // Only falls longer than 3 blocks, with armor_mode on and boots worn, are affected.
        if (!(e.getEntity() instanceof ServerPlayer p) || !Mana.toggle(p, "armor_mode") || e.getDistance() <= 3) return;
        ItemStack b = Mana.armor(p, EquipmentSlot.FEET); if (b.isEmpty()) return;
        // Cost example: a 10-block fall costs 7 × 1.5 = 10.5; a 4-block fall's 1.5 is raised to
        // the minimum of 2.
        float cost = (float) Math.max(2, (e.getDistance() - 3) * 1.5);
        if (Mana.spend(p, cost))
        {
            // Example: quality 4, 20 cores, feet mastery 5 gives 0.64 + 0.2 + 0.1 = 0.94, so 6% of
            // the damage remains; a capped value of 1 cancels it entirely.
            float reduction = Math.min(1f, Equipment.quality(b) * .16f + Equipment.cores(b) * .01f + Mana.level(p, "armor_feet") * .02f);
            e.setDamageMultiplier(e.getDamageMultiplier() * (1f - reduction)); Mana.xp(p, "armor_feet", 3);
        }
    }

    @SubscribeEvent
    public void damage(LivingIncomingDamageEvent e)
    {
        // Every incoming damage event costs 2 mana while armor_mode is on and a chest piece is
        // worn.
        if (!(e.getEntity() instanceof ServerPlayer p) || !Mana.toggle(p, "armor_mode")
                || Mana.armor(p, EquipmentSlot.CHEST).isEmpty()) return;
        if (Mana.spend(p, 2)) Mana.xp(p, "armor_chest", 3);
        else modifier(p, Attributes.ARMOR, "aegis", 0, AttributeModifier.Operation.ADD_VALUE);
    }

    @SubscribeEvent
    public void drop(LivingDropsEvent e)
    {
        // Only kills credited to a server player count, and never kills of players.
        if (!(e.getSource().getEntity() instanceof ServerPlayer p) || e.getEntity() instanceof Player) return;
        LivingEntity mob = e.getEntity();
        // Only the registry path is compared, so an entity from another namespace with the same
        // path matches too.
        var type = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).getPath();
        String tier; float chance;
        // Tiers are checked in order, so named mobs win over the health test; e.g. a mob with 100
        // max health that is not listed is "greater" at 18%, and a non-hostile mob with low health
        // is "lesser" at 2.5%.
        if (type.equals("wither") || type.equals("ender_dragon")) { tier = "legendary"; chance = .8f; }
        else if (type.equals("ravager") || type.equals("elder_guardian") || type.equals("warden")) { tier = "superior"; chance = .35f; }
        else if (mob.getMaxHealth() >= 30 || type.equals("blaze") || type.equals("piglin") || type.equals("wither_skeleton")) { tier = "greater"; chance = .18f; }
        else { tier = "lesser"; chance = mob instanceof Enemy ? .12f : .025f; }
        if (mob.getRandom().nextFloat() < chance)
            e.getDrops().add(new ItemEntity(mob.level(), mob.getX(), mob.getY(), mob.getZ(),
                    new ItemStack(RunicForge.CORES.get(tier).get())));
    }

    @SubscribeEvent
    public void loot(LootTableLoadEvent e)
    {
        String path = e.getName().getPath();
        // Only vanilla loot tables get rune pools.
        if (!e.getName().getNamespace().equals("minecraft")) return;
        String rune = switch (path) {
            case "chests/simple_dungeon" -> "stride";
            case "chests/shipwreck_supply" -> "tide";
            case "chests/desert_pyramid" -> "sunfire";
            case "chests/jungle_temple" -> "venom";
            case "chests/nether_bridge" -> "inferno";
            case "chests/end_city_treasure" -> "void";
            case "chests/ancient_city" -> "echo";
            case "chests/stronghold_library" -> "sight";
            case "chests/village/village_weaponsmith" -> "digging";
            case "chests/village/village_toolsmith" -> "mining";
            case "chests/village/village_armorer" -> "aegis";
            case "chests/village/village_fletcher" -> "timber";
            case "chests/village/village_plains_house", "chests/village/village_savanna_house",
              "chests/village/village_desert_house", "chests/village/village_snowy_house",
              "chests/village/village_taiga_house" -> "harvest";
            default -> null;
        };
        // Each matched table gets one extra pool named runicforge_<rune> that rolls once and, with
        // 40% chance, adds one rune.
        if (rune != null) e.getTable().addPool(LootPool.lootPool().name("runicforge_" + rune).setRolls(Holder.direct(new ConstantValue(1)))
                .add(LootItem.lootTableItem(RunicForge.RUNES.get(rune).get()))
                .when(LootItemRandomChanceCondition.randomChance(.40f)).build());
    }

    @SubscribeEvent
    public void rightClick(PlayerInteractEvent.RightClickBlock e)
    {
        if (e.getLevel().isClientSide()) return;
        ItemStack s = e.getItemStack();
        // Hoes and clicks on the forge block are free.
        if (!Equipment.runic(s) || s.getItem() instanceof RunicHoe
                || e.getLevel().getBlockState(e.getPos()).is(RunicForge.FORGE.get())) return;
        // Only tools are charged; other runic items pass through without cost.
        if (Equipment.tool(s) && !Mana.spend(e.getEntity(), 1))
        {
            e.setCanceled(true); e.setCancellationResult(InteractionResult.FAIL);
            Mana.empty(e.getEntity());
        }
    }

    @SubscribeEvent
    public void speed(PlayerEvent.BreakSpeed e)
    {
        ItemStack s = e.getEntity().getMainHandItem(); if (!Equipment.tool(s)) return;
        // On the client, level is derived from synced mastery XP as 1 + xp/100, capped at 10 (350
        // XP gives 4); the server asks Mana.level instead.
        int level = e.getEntity().level().isClientSide()
                ? Math.min(10, 1 + ClientState.data.getCompoundOrEmpty("mastery").getIntOr(Equipment.type(s), 0) / 100)
                : Mana.level(e.getEntity(), Equipment.type(s));
        // Example: 20 cores at level 4 gives 1 + 0.5 + 0.06 = 1.56 times the original speed.
        e.setNewSpeed(e.getOriginalSpeed() * (1f + Equipment.cores(s) * .025f + (level - 1) * .02f));
    }

    @SubscribeEvent
    public void tooltip(ItemTooltipEvent e)
    {
        ItemStack s = e.getItemStack(); if (!Equipment.runic(s)) return;
        var t = e.getToolTip(); int c = Equipment.cores(s);
        t.add(Component.literal("Mana Core power: " + c + " / 20").withColor(0xBB88FF));
        if (Equipment.engraved(s)) t.add(Component.literal("Engraved armor • Tier " + Equipment.quality(s)).withColor(0x62DCFF));
        if (Equipment.tool(s)) t.add(Component.literal("Runic mode: toggle in Controls (default V)").withColor(0x62DCFF));
        var p = e.getEntity(); if (p != null) {
            // Armor mastery keys follow the armor_<slot> names that armorTick awards XP under.
            String type = RunicArmorItem.isArmor(s)
                    ? "armor_" + switch (RunicArmorItem.slot(s)) { case HEAD -> "head";
                        case CHEST -> "chest"; case LEGS -> "legs"; default -> "feet"; }
                    : Equipment.type(s);
            int xp = ClientState.data.getCompoundOrEmpty("mastery").getIntOr(type, 0);
            // Mastery is shown as 1 + xp/100, capped at 10, against a 900 XP scale.
            t.add(Component.literal("Your mastery: " + Math.min(10, 1 + xp / 100) + " / 10 • XP " + xp + " / 900").withColor(0xFFD06A));
            if (s.getItem() instanceof WeaponItem w)
            {
                // Ability cost drops by one per 100 XP, up to 9 steps, with a floor of 2; e.g.
                // echo_hammer with 450 XP shows 24 − 4 = 20 mana.
                int base = w.name.equals("echo_hammer") ? 24 : w.name.equals("void_spear") ? 20 : 16;
                t.add(Component.literal("Ability: " + Math.max(2, base - Math.min(9, xp / 100)) + " mana • Normal use: 1 mana").withColor(0x62DCFF));
            }
            if (RunicArmorItem.isArmor(s) && RunicArmorItem.slot(s) == EquipmentSlot.CHEST)
                t.add(Component.literal("Flight: diamond/netherite + chest mastery 7").withColor(0xAAAAAA));
        }
    }
}
