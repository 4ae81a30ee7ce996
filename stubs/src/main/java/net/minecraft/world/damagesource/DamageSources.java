// Stand-in for the host.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
  public DamageSource playerAttack(Player player) { return new DamageSource("player", player); }
  public DamageSource fall() { return new DamageSource("fall", null); }
  public DamageSource onFire() { return new DamageSource("onFire", null); }
  public DamageSource magic() { return new DamageSource("magic", null); }
  public DamageSource drown() { return new DamageSource("drown", null); }
  public DamageSource fellOutOfWorld() { return new DamageSource("outOfWorld", null); }
}
