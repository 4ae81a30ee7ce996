// Stand-in for the host.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
  /**
   * Provider has no lookup methods here.
   */
  interface Provider {
  }

  interface RegistryLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);
    default Holder.Reference<T> getOrThrow(ResourceKey<T> key) { return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key)); }
    Stream<Holder.Reference<T>> listElements();
  }
}
