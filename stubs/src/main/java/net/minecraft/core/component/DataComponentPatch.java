// Stand-in for the host.
package net.minecraft.core.component;

import java.util.*;

public record DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
  public DataComponentPatch { map = Map.copyOf(map); }
}
