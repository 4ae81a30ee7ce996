// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
  private final AttributeMap attributes = new AttributeMap();
  private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
  private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
  private final RandomSource random = RandomSource.create();
  private float health;
  private boolean noAi;
  private int airSupply = 300;

  protected LivingEntity(EntityType<?> type, Level level) { super(type, level); health = getMaxHealth(); }
  public RandomSource getRandom() { return random; }
  public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
  public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
  public float getHealth() { return health; }
  public void setHealth(float value) { health = Math.clamp(value, 0, getMaxHealth()); }
  public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
  public boolean isAlive() { return super.isAlive() && health > 0; }
  public void setNoAi(boolean noAi) { this.noAi = noAi; }

  public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
  public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
  public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
  public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

  public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }
  public boolean addEffect(MobEffectInstance effect, Entity source) {
    MobEffectInstance old = effects.get(effect.getEffect());
    // A weaker effect is simply refused in this stub, unlike Minecraft, which keeps it as a hidden
    // effect that resumes when the stronger one ends.
    if (old != null && (old.getAmplifier() > effect.getAmplifier() || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
    effects.put(effect.getEffect(), effect);
    return true;
  }
  public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
  public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
  public boolean isInvisible() { return hasEffect(MobEffects.INVISIBILITY) || this instanceof Player p && p.isSpectator(); }
  public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }

  protected boolean isInvulnerableTo(DamageSource source) { return false; }
  /**
   * No hurt cooldown is kept in this stub, so every call deals damage, unlike Minecraft, which
   * ignores repeat hits for a short time after one lands.
   */
  public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
    if (!isAlive() || isInvulnerableTo(source)) return false;
    if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this)) instanceof ICancellableEvent c && c.isCanceled()) return false;
    if (source.getEntity() != null) {
      double armor = getAttributeValue(Attributes.ARMOR), toughness = getAttributeValue(Attributes.ARMOR_TOUGHNESS);
      amount *= (float) (1 - Math.clamp(armor - amount / (2 + toughness / 4), armor * .2, 20) / 25);
    }
    setHealth(health - amount);
    if (health <= 0) die(level, source);
    return true;
  }
  protected void die(ServerLevel level, DamageSource source) {
    List<ItemEntity> drops = new ArrayList<>();
    dropEquipment(drops);
    NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops));
    drops.forEach(level::addFreshEntity);
    if (!(this instanceof Player)) discard();
  }
  protected void dropEquipment(List<ItemEntity> drops) {}
  protected void causeFallDamage(double distance) {
    if (!(level() instanceof ServerLevel s)) return;
    LivingFallEvent e = NeoForge.EVENT_BUS.post(new LivingFallEvent(this, distance, 1));
    if (e instanceof ICancellableEvent c && c.isCanceled()) return;
    int damage = (int) Math.ceil((e.getDistance() - 3) * e.getDamageMultiplier());
    if (damage > 0) hurtServer(s, damageSources().fall(), damage);
  }
  protected double gravity() { return hasEffect(MobEffects.SLOW_FALLING) && getDeltaMovement().y <= 0 ? .01 : super.gravity(); }
  protected boolean ignoresFall() { return super.ignoresFall() || hasEffect(MobEffects.SLOW_FALLING); }

  public void knockback(double strength, double x, double z, DamageSource source, int unused) {
    strength *= 1 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
    if (strength <= 0 || x * x + z * z < 1.0E-5) return;
    needsSync = true;
    Vec3 v = getDeltaMovement(), push = new Vec3(x, 0, z).normalize().scale(strength);
    setDeltaMovement(v.x / 2 - push.x, onGround() ? Math.min(.4, v.y / 2 + strength) : v.y, v.z / 2 - push.z);
  }
  public boolean hasLineOfSight(Entity other) {
    Vec3 from = getEyePosition(), to = other.getEyePosition();
    return from.distanceTo(to) <= 128 && level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
  }

  public void tick() {
    super.tick();
    if (!isAlive() || !(level() instanceof ServerLevel s)) return;
    for (MobEffectInstance e : List.copyOf(effects.values())) {
      if (e.getEffect().value().shouldApplyEffectTickThisTick(e.getDuration(), e.getAmplifier())) e.getEffect().value().applyEffectTick(s, this, e.getAmplifier());
      if (!e.tickDown()) effects.remove(e.getEffect(), e);
    }
    if (!isUnderWater() || hasEffect(MobEffects.WATER_BREATHING)) airSupply = Math.min(300, airSupply + 4);
    else if (--airSupply <= -20) { airSupply = 0; hurtServer(s, damageSources().drown(), 2); }
    // Mobs with AI on just hop at random in this stub, unlike Minecraft, where goals drive their
    // movement.
    if (!noAi && !(this instanceof Player) && onGround() && random.nextInt(80) == 0)
    setDeltaMovement(random.nextDouble() * .4 - .2, .1, random.nextDouble() * .4 - .2);
  }
}
