// Stand-in for the host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity implements Enemy {
  public Zombie(EntityType<? extends Zombie> type, Level level) {
    super(type, level);
    getAttribute(Attributes.ARMOR).setBaseValue(2);
    getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(3);
  }
}
