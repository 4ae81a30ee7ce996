// Stand-in for the host.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
  private final ResourceKey<R> key; private Holder.Reference<R> bound;
  protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

  @SuppressWarnings("unchecked")
  private Holder.Reference<R> ref() {
    if (bound == null) {
      Registry<R> r = (Registry<R>) BuiltInRegistries.byKey(ResourceKey.createRegistryKey(key.registry()));
      if (r != null) bound = r.get(key.identifier()).orElse(null);
      if (bound == null) throw new IllegalStateException("Registry object not present: " + key);
    }
    return bound;
  }
  @SuppressWarnings("unchecked")
  public T get() { return (T) ref().value(); }
  public R value() { return ref().value(); }
  public ResourceKey<R> getKey() { return key; }
  public String toString() { return "DeferredHolder{" + key + "}"; }
}
