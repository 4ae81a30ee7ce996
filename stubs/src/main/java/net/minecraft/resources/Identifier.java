// Stand-in for the host.
package net.minecraft.resources;

public final class Identifier implements Comparable<Identifier> {
  private final String namespace, path;

  private Identifier(String namespace, String path) {
    if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
    this.namespace = namespace; this.path = path;
  }
  public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
  public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
  /**
   * ":x" throws here; Minecraft reads it as minecraft:x.
   */
  public static Identifier parse(String id) { int i = id.indexOf(':'); return i < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, i), id.substring(i + 1)); }
  public String getNamespace() { return namespace; }
  public String getPath() { return path; }
  public String toString() { return namespace + ":" + path; }
  public boolean equals(Object o) { return o instanceof Identifier i && i.namespace.equals(namespace) && i.path.equals(path); }
  public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
  /**
   * Orders by full text; Minecraft orders by path first.
   */
  public int compareTo(Identifier o) { return toString().compareTo(o.toString()); }
}
