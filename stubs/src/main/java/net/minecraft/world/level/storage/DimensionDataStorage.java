// Stand-in for the host.
package net.minecraft.world.level.storage;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
  private record Entry<T extends SavedData>(SavedDataType<T> type, T data) {
    void write(Path file) throws IOException { Files.writeString(file, type.codec().encode(data).toString()); }
  }
  private final Path folder;
  private final Map<String, Entry<?>> cache = new LinkedHashMap<>();

  public DimensionDataStorage(Path folder) { this.folder = folder; }

  @SuppressWarnings("unchecked")
  public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
    return (T) cache.computeIfAbsent(type.id(), id -> {
          // Saved data is read from and written to plain JSON in id.json here, whereas Minecraft
          // keeps it as compressed NBT in id.dat files.
          Path file = folder.resolve(id + ".json");
          try { return new Entry<>(type, Files.exists(file) ? type.codec().decode(JsonParser.parseString(Files.readString(file))) : type.constructor().get()); }
          catch (IOException e) { throw new UncheckedIOException(e); }
    }).data();
  }
  public void save() {
    try {
      Files.createDirectories(folder);
      for (Entry<?> e : cache.values()) if (e.data().isDirty()) { e.write(folder.resolve(e.type().id() + ".json")); e.data().setDirty(false); }
    } catch (IOException e) { throw new UncheckedIOException(e); }
  }
}
