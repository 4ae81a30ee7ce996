// Stand-in for the host.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
  private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

  public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
  public ResourceKey<? extends Registry<T>> key() { return key; }

  /**
   * Never frozen here; the game rejects registering into a frozen registry.
   */
  public Holder.Reference<T> register(ResourceKey<T> id, T value) {
    if (byId.containsKey(id.identifier())) throw new IllegalStateException("Duplicate registration " + id);
    Holder.Reference<T> h = new Holder.Reference<>(id, value);
    byId.put(id.identifier(), h); byValue.put(value, h);
    return h;
  }
  public void bindTag(TagKey<T> tag, Collection<Holder.Reference<T>> members) {
    byId.values().forEach(h -> h.tags().remove(tag));
    members.forEach(h -> h.tags().add(tag));
  }
  public Identifier getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().identifier(); }
  public T getValue(Identifier id) { Holder.Reference<T> h = byId.get(id); return h == null ? null : h.value(); }
  public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
  /**
   * An unregistered value gives null here; the game wraps it as a direct holder.
   */
  public Holder.Reference<T> wrapAsHolder(T value) { return byValue.get(value); }
  public Stream<Holder.Reference<T>> listElements() { return byId.values().stream(); }
  public String toString() { return "Registry[" + key.identifier() + "]"; }
}
