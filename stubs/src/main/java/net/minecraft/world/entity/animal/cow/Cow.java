// Stand-in for the host.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Cow extends LivingEntity {
  public Cow(EntityType<? extends Cow> type, Level level) {
    super(type, level);
    getAttribute(Attributes.MAX_HEALTH).setBaseValue(10);
    setHealth(getMaxHealth());
  }
}
