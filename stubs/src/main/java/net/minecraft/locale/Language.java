// Stand-in for the host.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import java.util.*;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
  private static Map<String, String> table;

  public static synchronized String get(String key, String fallback) {
    if (table == null) {
      table = new HashMap<>();
      // Only en_us files are read here, whatever language is selected.
      ResourceManager.CLASSPATH.listAssets("lang", "en_us.json").forEach(r -> {
            for (Map.Entry<String, JsonElement> e : r.json().getAsJsonObject().entrySet()) table.put(e.getKey(), e.getValue().getAsString());
      });
    }
    return table.getOrDefault(key, fallback);
  }
}
