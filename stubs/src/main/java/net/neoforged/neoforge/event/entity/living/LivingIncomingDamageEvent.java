// Stand-in for the host.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

/**
 * Lacks NeoForge's damage source, amount and cancelling.
 */
public class LivingIncomingDamageEvent extends Event {
  private final LivingEntity entity;
  public LivingIncomingDamageEvent(LivingEntity entity) { this.entity = entity; }
  public LivingEntity getEntity() { return entity; }
}
