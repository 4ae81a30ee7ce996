// Stand-in for the host.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

/**
 * Not cancellable and the distance is fixed here, unlike NeoForge's event.
 */
public class LivingFallEvent extends Event {
  private final LivingEntity entity; private final double distance; private float damageMultiplier;
  public LivingFallEvent(LivingEntity entity, double distance, float damageMultiplier) { this.entity = entity; this.distance = distance; this.damageMultiplier = damageMultiplier; }
  public LivingEntity getEntity() { return entity; }
  public double getDistance() { return distance; }
  public float getDamageMultiplier() { return damageMultiplier; }
  public void setDamageMultiplier(float m) { damageMultiplier = m; }
}
