// Stand-in for the host.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
  private final Map<ParticleType<?>, ParticleProvider<?>> providers;
  private final ResourceManager resources;
  public RegisterParticleProvidersEvent(Map<ParticleType<?>, ParticleProvider<?>> providers, ResourceManager resources) {
    this.providers = providers; this.resources = resources;
  }
  public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, Function<SpriteSet, ParticleProvider<T>> factory) {
    Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
    if (id == null) throw new IllegalArgumentException("Particle type is not registered: " + type);
    providers.put(type, factory.apply(SpriteSet.load(resources, id)));
  }
}
