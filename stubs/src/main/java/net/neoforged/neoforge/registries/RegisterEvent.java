// Stand-in for the host.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
  private final ResourceKey<? extends Registry<?>> key; private final MappedRegistry<?> registry;
  public RegisterEvent(ResourceKey<? extends Registry<?>> key, MappedRegistry<?> registry) { this.key = key; this.registry = registry; }
  public ResourceKey<? extends Registry<?>> getRegistryKey() { return key; }

  /** Registers the supplied value when this event is for the given registry; null otherwise. */
  @SuppressWarnings("unchecked")
  public <T> Holder.Reference<T> register(ResourceKey<? extends Registry<T>> registryKey, Identifier id, Supplier<T> value) {
    if (!registryKey.equals(key)) return null;
    // Returns the new holder here, unlike NeoForge, whose register returns void.
    return ((MappedRegistry<T>) registry).register(ResourceKey.create(registryKey, id), value.get());
  }
}
