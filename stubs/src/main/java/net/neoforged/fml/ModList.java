// Stand-in for the host.
package net.neoforged.fml;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ModList {
  private static final ModList INSTANCE = new ModList();
  private final List<ModContainer> mods = new CopyOnWriteArrayList<>();

  private ModList() {}
  public static ModList get() { return INSTANCE; }
  public void add(ModContainer c) { mods.add(c); }
  /**
   * Returns containers, whereas NeoForge returns mod infos.
   */
  public List<ModContainer> getMods() { return List.copyOf(mods); }
  public Optional<ModContainer> getModContainerById(String modId) { return mods.stream().filter(m -> m.getModId().equals(modId)).findFirst(); }
}
