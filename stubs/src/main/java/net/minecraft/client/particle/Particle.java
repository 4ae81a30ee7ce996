// Stand-in for the host.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
  protected final ClientLevel level;
  protected double xo, yo, zo, x, y, z, xd, yd, zd;
  protected int age, lifetime;
  protected float gravity, friction = 0.98F;
  protected boolean hasPhysics = true, removed;
  protected final RandomSource random = RandomSource.create();
  protected Particle(ClientLevel level, double x, double y, double z) {
    this.level = level;
    this.x = xo = x; this.y = yo = y; this.z = zo = z;
    lifetime = (int) (4 / (random.nextFloat() * 0.9F + 0.1F));
  }
  public void tick() {
    xo = x; yo = y; zo = z;
    if (age++ >= lifetime) { remove(); return; }
    yd -= 0.04 * gravity;
    move(xd, yd, zd);
    xd *= friction; yd *= friction; zd *= friction;
  }
  /**
   * Any non-air block stops the particle outright here, where the real particle collides with
   * block shapes and slides along them.
   */
  public void move(double dx, double dy, double dz) {
    // with physics a particle stops at the first solid block it would enter
    if (hasPhysics && !level.getBlockState(BlockPos.containing(x + dx, y + dy, z + dz)).isAir()) { xd = yd = zd = 0; return; }
    x += dx; y += dy; z += dz;
  }
  public void remove() { removed = true; }
  public boolean isAlive() { return !removed; }
}
