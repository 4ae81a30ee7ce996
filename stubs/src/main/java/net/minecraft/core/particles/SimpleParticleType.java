// Stand-in for the host.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
  /**
   * overrideLimiter is ignored here.
   */
  public SimpleParticleType(boolean overrideLimiter) {}
  public SimpleParticleType getType() { return this; }
}
