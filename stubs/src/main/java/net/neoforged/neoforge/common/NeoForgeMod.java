// Stand-in for the host.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;

public final class NeoForgeMod {
  /** Multiplies an entity's swimming speed; 1 is normal. */
  public static final Holder<Attribute> SWIM_SPEED = BuiltInRegistries.ATTRIBUTE.register(
      ResourceKey.create(Registries.ATTRIBUTE, Identifier.fromNamespaceAndPath("neoforge", "swim_speed")),
      new RangedAttribute("neoforge.swim_speed", 1.0, 0.0, 1024.0));
  private NeoForgeMod() {}
}
