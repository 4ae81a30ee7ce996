// Stand-in for the host.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public final class RegistryAccess implements HolderLookup.Provider {
  public static final RegistryAccess INSTANCE = new RegistryAccess();

  @SuppressWarnings("unchecked")
  public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
    // Searches only the static built-in registries here.
    Registry<?> r = BuiltInRegistries.byKey(key);
    if (r == null) throw new IllegalStateException("Missing registry: " + key);
    return (Registry<T>) r;
  }
}
