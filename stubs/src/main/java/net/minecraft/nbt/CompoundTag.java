// Stand-in for the host.
package net.minecraft.nbt;

import java.util.*;

/**
 * Keeps plain Java values such as Boolean, Integer and long[] rather than tag objects as Minecraft
 * does, so a boolean stays a Boolean instead of a byte tag.
 */
public final class CompoundTag implements Tag {
  private final Map<String, Object> values = new LinkedHashMap<>();

  public void put(String key, Tag value) { values.put(key, value); }
  public void putBoolean(String key, boolean v) { values.put(key, v); }
  public void putInt(String key, int v) { values.put(key, v); }
  public void putLong(String key, long v) { values.put(key, v); }
  public void putFloat(String key, float v) { values.put(key, v); }
  public void putDouble(String key, double v) { values.put(key, v); }
  public void putString(String key, String v) { values.put(key, v); }
  public void putLongArray(String key, long[] v) { values.put(key, v.clone()); }

  private Number number(String key) { Object v = values.get(key); return v instanceof Number n ? n : v instanceof Boolean b ? (b ? 1 : 0) : null; }
  public boolean getBooleanOr(String key, boolean d) { Number n = number(key); return n == null ? d : n.intValue() != 0; }
  public int getIntOr(String key, int d) { Number n = number(key); return n == null ? d : n.intValue(); }
  public float getFloatOr(String key, float d) { Number n = number(key); return n == null ? d : n.floatValue(); }
  public String getStringOr(String key, String d) { return values.get(key) instanceof String s ? s : d; }
  public Optional<long[]> getLongArray(String key) { return values.get(key) instanceof long[] a ? Optional.of(a.clone()) : Optional.empty(); }
  public Optional<CompoundTag> getCompound(String key) { return values.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
  public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
  public boolean contains(String key) { return values.containsKey(key); }
  public Set<String> keySet() { return values.keySet(); }
  public boolean isEmpty() { return values.isEmpty(); }
  public int size() { return values.size(); }
  /** Raw value of a key, for writers that walk the tag. */
  public Object get(String key) { return values.get(key); }

  public CompoundTag copy() {
    CompoundTag c = new CompoundTag();
    values.forEach((k, v) -> c.values.put(k, v instanceof Tag t ? t.copy() : v instanceof long[] a ? a.clone() : v));
    return c;
  }
  public boolean equals(Object o) {
    if (!(o instanceof CompoundTag c) || !c.values.keySet().equals(values.keySet())) return false;
    for (var e : values.entrySet()) {
      Object a = e.getValue(), b = c.values.get(e.getKey());
      if (a instanceof long[] x ? !(b instanceof long[] y && java.util.Arrays.equals(x, y)) : !a.equals(b)) return false;
    }
    return true;
  }
  /**
   * Hashes only the key set, while Minecraft's hash covers the values too.
   */
  public int hashCode() { return values.keySet().hashCode(); }
  public String toString() {
    StringBuilder s = new StringBuilder("{");
    values.forEach((k, v) -> s.append(s.length() > 1 ? "," : "").append(k).append(':').append(v instanceof long[] a ? java.util.Arrays.toString(a) : v));
    return s.append('}').toString();
  }
}
