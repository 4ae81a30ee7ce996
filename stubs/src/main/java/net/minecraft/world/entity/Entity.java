// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;

public abstract class Entity {
  private final EntityType<?> type;
  private final Level level;
  protected UUID uuid = UUID.randomUUID();
  private Vec3 position, deltaMovement = Vec3.ZERO;
  private AABB bb;
  private float yRot, xRot;
  public int tickCount;
  private int remainingFireTicks;
  protected boolean onGround;
  public double fallDistance;
  public boolean needsSync, syncVelocity;
  private boolean removed;
  private final CompoundTag persistentData = new CompoundTag();

  protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; setPos(Vec3.ZERO); }
  public EntityType<?> getType() { return type; }
  public Level level() { return level; }
  public UUID getUUID() { return uuid; }
  public RegistryAccess registryAccess() { return level.registryAccess(); }
  public DamageSources damageSources() { return level.damageSources(); }
  public CompoundTag getPersistentData() { return persistentData; }

  public Vec3 position() { return position; }
  public double getX() { return position.x; }
  public double getY() { return position.y; }
  public double getZ() { return position.z; }
  public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
  public void setPos(Vec3 pos) {
    position = pos; double w = type.width / 2.0;
    bb = new AABB(pos.x - w, pos.y, pos.z - w, pos.x + w, pos.y + type.height, pos.z + w);
  }
  public AABB getBoundingBox() { return bb; }
  public Vec3 getDeltaMovement() { return deltaMovement; }
  public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
  public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
  public float getYRot() { return yRot; }
  public float getXRot() { return xRot; }
  public void setYRot(float rot) { yRot = rot; }
  public void setXRot(float rot) { xRot = Math.clamp(rot, -90F, 90F); }
  public Vec3 getLookAngle() { return Vec3.directionFromRotation(xRot, yRot); }
  public Vec3 getEyePosition() { return position.add(0, type.eyeHeight, 0); }
  public HitResult pick(double range, float partialTick, boolean fluids) {
    Vec3 eye = getEyePosition();
    return level.clip(new ClipContext(eye, eye.add(getLookAngle().scale(range)), ClipContext.Block.OUTLINE, fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
  }
  public float distanceTo(Entity other) { return (float) position.distanceTo(other.position); }
  public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
  /** Teams do not exist in the stand-in, so no entity is allied to another. */
  public boolean isAlliedTo(Entity other) { return false; }

  public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, Mth.floor(seconds * 20)); }
  public boolean isOnFire() { return remainingFireTicks > 0; }
  /**
   * Only a water block at the feet counts in this stub, unlike Minecraft, which measures fluid
   * height across the bounding box, waterlogged blocks included.
   */
  public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }
  public boolean isUnderWater() { Vec3 eye = getEyePosition(); return level.getBlockState(BlockPos.containing(eye.x, eye.y, eye.z)).is(Blocks.WATER); }
  public boolean isSwimming() { return isUnderWater() && deltaMovement.horizontalDistanceSqr() > 1.0E-4; }
  public boolean onGround() { return onGround; }
  public boolean isInvisible() { return false; }
  public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
  public boolean isAlive() { return !removed; }
  public boolean isRemoved() { return removed; }
  public void discard() { removed = true; }

  public void tick() {
    tickCount++;
    if (remainingFireTicks > 0) {
      if (isInWater()) remainingFireTicks = 0;
      else if (remainingFireTicks-- % 20 == 0 && level instanceof ServerLevel s) hurtServer(s, damageSources().onFire(), 1);
    }
    if (getY() < -128 && !(level instanceof ServerLevel s && hurtServer(s, damageSources().fellOutOfWorld(), 4))) discard();
    double g = gravity();
    move(deltaMovement);
    double f = isInWater() ? .8 : onGround ? .546 : .91;
    deltaMovement = new Vec3(deltaMovement.x * f, (deltaMovement.y - g) * .98, deltaMovement.z * f);
  }
  protected double gravity() { return .08; }
  protected boolean ignoresFall() { return isInWater(); }
  protected void causeFallDamage(double distance) {}

  /** Moves by d, stopped by the full cubes of blocks that block motion, one axis at a time (y, x, z). */
  public void move(Vec3 d) {
    AABB box = bb;
    double dy = collide(box, 1, d.y); box = box.move(0, dy, 0);
    double dx = collide(box, 0, d.x); box = box.move(dx, 0, 0);
    double dz = collide(box, 2, d.z); box = box.move(0, 0, dz);
    setPos(new Vec3((box.minX + box.maxX) / 2, box.minY, (box.minZ + box.maxZ) / 2));
    onGround = d.y < 0 && dy != d.y;
    deltaMovement = new Vec3(dx != d.x ? 0 : d.x, dy != d.y ? 0 : d.y, dz != d.z ? 0 : d.z);
    if (ignoresFall()) fallDistance = 0;
    else if (onGround) { if (fallDistance > 0) causeFallDamage(fallDistance); fallDistance = 0; }
    else if (dy < 0) fallDistance -= dy;
  }
  private double collide(AABB b, int axis, double d) {
    if (d == 0) return 0;
    AABB s = b.expandTowards(new Vec3(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0));
    double lo = axis == 0 ? b.minX : axis == 1 ? b.minY : b.minZ, hi = axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ;
    for (int x = Mth.floor(s.minX); x <= Mth.floor(s.maxX - 1.0E-7); x++)
    for (int y = Mth.floor(s.minY); y <= Mth.floor(s.maxY - 1.0E-7); y++)
    for (int z = Mth.floor(s.minZ); z <= Mth.floor(s.maxZ - 1.0E-7); z++) {
      if (!level.getBlockState(new BlockPos(x, y, z)).blocksMotion()) continue;
      int c = axis == 0 ? x : axis == 1 ? y : z;
      if (d > 0 && c >= hi - 1.0E-7) d = Math.min(d, c - hi);
      else if (d < 0 && c + 1 <= lo + 1.0E-7) d = Math.max(d, c + 1 - lo);
    }
    return d;
  }
  public String toString() { return getClass().getSimpleName() + position; }
}
