// Stand-in for the host.
package net.neoforged.fml;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
  private final String modId;
  /** The configs the mod registered, loaded by the loader right after the mod is constructed. */
  public final Map<ModConfig.Type, ModConfigSpec> configs = new LinkedHashMap<>();
  private final Map<Class<?>, Object> extensions = new ConcurrentHashMap<>();

  public ModContainer(String modId) { this.modId = modId; }
  public String getModId() { return modId; }
  public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
    if (configs.putIfAbsent(type, spec) != null) throw new IllegalStateException("Mod " + modId + " already has a " + type + " config");
  }
  public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }
  public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
}
