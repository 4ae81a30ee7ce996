// Stand-in for the host.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Reads and writes its TOML file directly through load and save, where NeoForge's spec is loaded
 * and saved by the mod loader's config tracking instead.
 */
public class ModConfigSpec {
  private final List<ConfigValue<?>> values;
  private Path file;

  private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

  /** Binds the spec to its file and reads the file when it exists; a missing or invalid value keeps its default. */
  public synchronized void load(Path file) {
    this.file = file;
    if (!Files.exists(file)) return;
    CommentedConfig c = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
    for (ConfigValue<?> v : values) v.read(c.get(v.path));
  }

  public synchronized void save() {
    if (file == null) throw new IllegalStateException("Cannot save config value without assigned Config object present");
    CommentedConfig c = TomlFormat.newConfig(LinkedHashMap::new);
    for (ConfigValue<?> v : values) { c.set(v.path, v.get()); c.setComment(v.path, v.comment); }
    try { Files.createDirectories(file.toAbsolutePath().getParent()); } catch (IOException e) { throw new UncheckedIOException(e); }
    TomlFormat.instance().createWriter().write(c, file, WritingMode.REPLACE);
  }

  public static class Builder {
    private final List<String> path = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private String comment;

    public Builder push(String name) { path.add(name); return this; }
    public Builder pop() { path.removeLast(); return this; }
    public Builder comment(String text) { comment = text; return this; }
    public BooleanValue define(String name, boolean dflt) { return add(new BooleanValue(key(name), comment, dflt)); }
    public IntValue defineInRange(String name, int dflt, int min, int max) { return add(new IntValue(key(name), ranged(min, max), dflt, min, max)); }
    public DoubleValue defineInRange(String name, double dflt, double min, double max) { return add(new DoubleValue(key(name), ranged(min, max), dflt, min, max)); }
    public ModConfigSpec build() { return new ModConfigSpec(values); }

    private String ranged(Object min, Object max) { return (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max; }
    private List<String> key(String name) { List<String> k = new ArrayList<>(path); k.add(name); return List.copyOf(k); }
    private <V extends ConfigValue<?>> V add(V v) { values.add(v); comment = null; return v; }
  }

  public abstract static class ConfigValue<T> {
    final List<String> path; final String comment; final T dflt;
    private volatile T value;
    ConfigValue(List<String> path, String comment, T dflt) { this.path = path; this.comment = comment; this.dflt = value = dflt; }
    /**
     * Before any load this returns the default, whereas NeoForge's get throws when the config is
     * not loaded yet.
     */
    public T get() { return value; }
    public void set(T v) { value = v; }
    /** The stored value converted to T, or null when it is missing or invalid. */
    abstract T convert(Object raw);
    void read(Object raw) { T v = raw == null ? null : convert(raw); value = v == null ? dflt : v; }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(List<String> path, String comment, boolean dflt) { super(path, comment, dflt); }
    Boolean convert(Object raw) { return raw instanceof Boolean b ? b : null; }
  }

  public static class IntValue extends ConfigValue<Integer> {
    private final int min, max;
    IntValue(List<String> path, String comment, int dflt, int min, int max) { super(path, comment, dflt); this.min = min; this.max = max; }
    Integer convert(Object raw) {
      // An out-of-range number gives the default here, where NeoForge's range correction clamps it
      // to the nearer bound.
      return raw instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max ? (Integer) n.intValue() : null;
    }
  }

  public static class DoubleValue extends ConfigValue<Double> {
    private final double min, max;
    DoubleValue(List<String> path, String comment, double dflt, double min, double max) { super(path, comment, dflt); this.min = min; this.max = max; }
    Double convert(Object raw) { return raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? (Double) n.doubleValue() : null; }
  }
}
