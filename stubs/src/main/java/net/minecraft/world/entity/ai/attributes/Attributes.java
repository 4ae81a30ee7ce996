// Stand-in for the host.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Attributes {
  public static final Holder<Attribute> ARMOR = register("armor", 0, 0, 30);
  public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", 0, 0, 20);
  public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 2, 0, 2048);
  public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4, 0, 1024);
  public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("block_interaction_range", 4.5, 0, 64);
  public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0, 0, 1);
  public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20, 1, 1024);
  public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", .7, 0, 1024);
  public static final Holder<Attribute> STEP_HEIGHT = register("step_height", .6, 0, 10);

  private static Holder<Attribute> register(String name, double dflt, double min, double max) {
    return BuiltInRegistries.ATTRIBUTE.register(ResourceKey.create(Registries.ATTRIBUTE, Identifier.withDefaultNamespace(name)),
        new RangedAttribute("attribute.name." + name, dflt, min, max));
  }
  private Attributes() {}
}
