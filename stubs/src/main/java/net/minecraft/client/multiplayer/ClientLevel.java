// Stand-in for the host.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.ParticleOptions;

public class ClientLevel extends net.minecraft.world.level.Level {
  public final List<Particle> particles = new ArrayList<>();
  private final net.minecraft.world.level.Level server;
  public ClientLevel(net.minecraft.world.level.Level server) { super(server); this.server = server; }
  public long getGameTime() { return server.getGameTime(); }
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
    // a type without a registered provider makes no particle
    ParticleProvider provider = Minecraft.getInstance().particleProviders.get(options.getType());
    // Particles live in a list on the level, capped at 16384, where in the real game the particle
    // engine holds them.
    if (provider == null || particles.size() >= 16384) return;
    Particle p = provider.createParticle(options, this, x, y, z, dx, dy, dz, getRandom());
    if (p != null) particles.add(p);
  }
  public void tickParticles() {
    for (Particle p : List.copyOf(particles)) p.tick();
    particles.removeIf(p -> !p.isAlive());
  }
}
