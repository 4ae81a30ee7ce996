// Stand-in for the host.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public final class MobEffects {
  public static final Holder<MobEffect> INVISIBILITY = register("invisibility", new MobEffect());
  public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", new MobEffect());
  public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", new MobEffect());
  public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", new MobEffect());
  public static final Holder<MobEffect> POISON = register("poison", new MobEffect() {
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { int i = 25 >> amplifier; return i <= 0 || duration % i == 0; }
        public void applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) { if (entity.getHealth() > 1) entity.hurtServer(level, entity.damageSources().magic(), 1); }
  });

  private static Holder<MobEffect> register(String name, MobEffect effect) {
    return BuiltInRegistries.MOB_EFFECT.register(ResourceKey.create(Registries.MOB_EFFECT, Identifier.withDefaultNamespace(name)), effect);
  }
  private MobEffects() {}
}
