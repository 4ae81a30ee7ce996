// Stand-in for the host.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends HolderLookup.RegistryLookup<T>, Iterable<T> {
  Optional<Holder.Reference<T>> get(Identifier id);
  Holder.Reference<T> wrapAsHolder(T value);
  default Stream<T> stream() { return listElements().map(Holder.Reference::value); }
  default boolean isTagged(TagKey<T> tag, T value) { Holder.Reference<T> h = wrapAsHolder(value); return h != null && h.is(tag); }
  default Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return get(key.identifier()); }
  default java.util.Iterator<T> iterator() { return stream().iterator(); }
}
