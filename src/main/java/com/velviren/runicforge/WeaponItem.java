/*
 * Defines right-click ability weapons whose behaviour is chosen by their name string. use acts
 * only on the server: it checks the cooldown, spends mana and scales power by mastery and cores.
 * It then damages living targets along a block-clipped aim line (within 4 blocks for echo_hammer)
 * and applies a per-weapon effect. Last, it sends a Burst to nearby clients for particles and
 * starts a cooldown. reach, width, aimEnd and intersectsAim define the aim shape, and the tooltip
 * also reads reach.
 */
package com.velviren.runicforge;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public class WeaponItem extends Item {
    public final String name;
    /**
     * echo_hammer gets 6 attack damage and -3.2 speed, venom_dagger gets 1 and -1.8, and every
     * other name gets 3 and -2.4.
     */
    public WeaponItem(String name) { super(RunicForge.props(name).sword(ToolMaterial.DIAMOND, name.equals("echo_hammer") ? 6 : name.equals("venom_dagger") ? 1 : 3, name.equals("venom_dagger") ? -1.8F : name.equals("echo_hammer") ? -3.2F : -2.4F)); this.name = name; }

    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success; cost, damage and effects are all decided on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.FAIL;

        int base = switch (name) { case "void_spear" -> 20; case "echo_hammer" -> 24; default -> 16; };
        int cost = Mana.cost(player, name, base);
        // Mana is spent before any targeting, so a burst that hits nothing still costs mana.
        if (!Mana.spend(player, cost)) { Mana.empty(player); return InteractionResult.FAIL; }
        int mastery = Mana.level(player, name);
        // Mastery 1 with no cores gives 1.0; mastery 5 with 2 cores gives 1 + 0.32 + 0.05 = 1.37,
        // so each hit deals 4 × 1.37 = 5.48.
        float power = 1.0F + (mastery - 1) * .08F + Equipment.cores(stack) * .025F;
        boolean hit = false;
        Vec3 dir = player.getLookAngle().normalize();
        Vec3 start = player.getEyePosition();
        // The aim stops at the first solid block, so walls shorten both the hit line and the burst
        // length sent to clients.
        Vec3 reachPoint = aimEnd(level, player, start, dir, reach(name));
        // The box around the aim line is only a coarse filter; the exact range test is done per
        // target below.
        List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class,
                new AABB(start, reachPoint).inflate(name.equals("echo_hammer") ? 4.0 : 1.5),
                target -> target != player && target.isAlive() && !target.isAlliedTo(player));
        targets.sort(Comparator.comparingDouble(target -> target.distanceToSqr(player)));
        for (LivingEntity target : targets) {
            if (target instanceof Player other && !player.canHarmPlayer(other)) continue;
            boolean inRange = name.equals("echo_hammer")
                    ? target.distanceTo(player) <= 4.0F
                    : intersectsAim(target.getBoundingBox(), start, reachPoint, width(name));
            if (!inRange || !player.hasLineOfSight(target)) continue;
            // Effects apply only when hurtServer reports that damage was dealt, and that hit then
            // earns 5 mastery xp below.
            if (target.hurtServer((ServerLevel) level, player.damageSources().playerAttack(player), 4.0F * power)) {
                hit = true;
                switch (name) {
                    case "sunfire_sword", "inferno_axe" -> target.igniteForSeconds(Math.round(3 * power));
                    // Poison lasts 100 ticks times power, truncated, and rises to amplifier 1 from
                    // mastery 7 upward.
                    case "venom_dagger" -> target.addEffect(new MobEffectInstance(MobEffects.POISON, (int)(100 * power), mastery >= 7 ? 1 : 0), player);
                    case "echo_hammer" -> target.knockback(1.3 * power, player.getX() - target.getX(), player.getZ() - target.getZ(), player.damageSources().playerAttack(player), 0);
                    // The target is sent horizontally toward the player at 0.8 × power, with a
                    // fixed 0.25 upward push.
                    case "void_spear" -> { Vec3 pull = player.position().subtract(target.position()).normalize().scale(.8 * power); target.setDeltaMovement(pull.x, .25, pull.z); target.needsSync = true; target.syncVelocity = true; }
                }
            }
        }
        if (hit) Mana.xp(player, name, 5);
        // Every player within 48 blocks, the caster included, receives the burst; its length is
        // the clipped aim distance, which the particle code caps at 16.
        PacketDistributor.sendToPlayersNear((ServerLevel) level, null, player.getX(), player.getY(), player.getZ(), 48,
                new Networking.Burst(name, start, dir, start.distanceTo(reachPoint)));
        ((ServerLevel) level).playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 0.8F, 1.2F);
        // Cooldown is 40 ticks less 2 per mastery level, with a floor of 12: mastery 10 gives 20
        // ticks, and mastery 14 or more gives 12.
        player.getCooldowns().addCooldown(stack, Math.max(12, 40 - mastery * 2));
        return InteractionResult.SUCCESS;
    }

    static double reach(String weapon) { return switch (weapon) { case "sunfire_sword" -> 10; case "void_spear" -> 16; case "inferno_axe" -> 9; case "venom_dagger" -> 7; default -> 4; }; }
    static double width(String weapon) { return switch (weapon) { case "void_spear" -> .65; case "venom_dagger" -> .85; default -> 1.25; }; }
    static Vec3 aimEnd(Level level, Player player, Vec3 start, Vec3 direction, double reach) {
        // Fluids are ignored and the player is the collision context; when no block is hit, the
        // location is the full-reach end point.
        return level.clip(new ClipContext(start, start.add(direction.scale(reach)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).getLocation();
    }
    static boolean intersectsAim(AABB box, Vec3 start, Vec3 end, double radius) {
        AABB expanded = box.inflate(radius);
        // Growing the target box by the aim radius has the same effect as thickening the line to
        // that radius; the contains check also accepts a start point already inside the grown box.
        return expanded.contains(start) || expanded.clip(start, end).isPresent();
    }

    @Override public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        String ability = switch (name) { case "sunfire_sword" -> "Sunfire slash"; case "echo_hammer" -> "Echo shockwave"; case "venom_dagger" -> "Venom burst"; case "inferno_axe" -> "Inferno strike"; default -> "Void pull"; };
        lines.accept(Component.literal("Right-click: " + ability).withColor(0x55DFFF));
        // Reach is shown truncated to whole blocks, while echo_hammer shows its fixed 4-block
        // radius instead.
        lines.accept(Component.literal(name.equals("echo_hammer") ? "4-block shockwave" : "Ability reach: " + (int) reach(name) + " blocks • follows your aim").withColor(0xBBCCDD));
        lines.accept(Component.literal("Mana-powered • Never breaks").withColor(0x9999FF));
    }
}
