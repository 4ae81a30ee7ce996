// Stand-in for the host.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
  private ItemStack item = ItemStack.EMPTY;
  private int pickupDelay = 10, age;

  public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
  public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
    this(EntityType.ITEM, level);
    setPos(new Vec3(x, y, z)); item = stack;
    RandomSource r = level.getRandom();
    setDeltaMovement(r.nextDouble() * .2 - .1, .2, r.nextDouble() * .2 - .1);
  }
  public ItemStack getItem() { return item; }
  protected double gravity() { return .04; }

  /**
   * Nearby item entities never merge in this stub, unlike Minecraft, which combines matching
   * stacks.
   */
  public void tick() {
    super.tick();
    if (pickupDelay > 0) pickupDelay--;
    if (++age >= 6000 || item.isEmpty()) { discard(); return; }
    if (pickupDelay == 0 && level() instanceof ServerLevel)
    for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1), p -> p.isAlive() && !p.isSpectator())) {
      p.getInventory().add(item);
      if (item.isEmpty()) { discard(); return; }
    }
  }
}
