// Stand-in for the host.
package net.minecraft.core.component;

import java.util.*;

public final class DataComponentMap {
  public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
  private final Map<DataComponentType<?>, Object> map;

  public DataComponentMap(Map<DataComponentType<?>, Object> map) { this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map)); }
  @SuppressWarnings("unchecked")
  public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
  public boolean has(DataComponentType<?> type) { return map.containsKey(type); }
}
