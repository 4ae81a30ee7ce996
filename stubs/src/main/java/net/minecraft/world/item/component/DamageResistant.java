// Stand-in for the host.
package net.minecraft.world.item.component;

import net.minecraft.resources.Identifier;

public record DamageResistant(Identifier types) {
  public static final Identifier IS_FIRE = Identifier.withDefaultNamespace("is_fire");
}
