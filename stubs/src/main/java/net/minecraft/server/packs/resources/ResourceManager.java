// Stand-in for the host.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;

/**
 * Reads the data and assets folders of the class path roots, listed once on first use, instead of
 * Minecraft's pack stack.
 */
public final class ResourceManager {
  public static final ResourceManager CLASSPATH = new ResourceManager();
  /** Every file below data/ and assets/ of every root: path relative to the root, and its URL. */
  private List<Map.Entry<String, URL>> files;

  public record Resource(URL url) {
    public InputStream open() throws IOException { return url.openStream(); }
    public JsonElement json() {
      try (var r = new InputStreamReader(open(), StandardCharsets.UTF_8)) { return JsonParser.parseReader(r); }
      catch (IOException e) { throw new UncheckedIOException(e); }
    }
  }

  /** Reads assets/<namespace>/<path>. */
  public Optional<Resource> getResource(Identifier id) {
    // Takes the class loader's first match, while listData keeps the last root; Minecraft takes
    // the top pack for both.
    return Optional.ofNullable(getClass().getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath())).map(Resource::new);
  }
  /** Every data/<ns>/<folder>/**.json as ns:<path below folder, without .json>, the last root winning. */
  public Map<Identifier, Resource> listData(String folder) {
    Map<Identifier, Resource> out = new LinkedHashMap<>();
    listDataStacks(folder).forEach((id, l) -> out.put(id, l.getLast()));
    return out;
  }
  /** Like listData, with the file of each root that has one. */
  public Map<Identifier, List<Resource>> listDataStacks(String folder) {
    Map<Identifier, List<Resource>> out = new LinkedHashMap<>();
    for (var f : files()) {
      String[] p = f.getKey().split("/", 3);
      if (p.length == 3 && p[0].equals("data") && p[2].startsWith(folder + "/") && p[2].endsWith(".json"))
      out.computeIfAbsent(Identifier.fromNamespaceAndPath(p[1], p[2].substring(folder.length() + 1, p[2].length() - 5)), k -> new ArrayList<>()).add(new Resource(f.getValue()));
    }
    return out;
  }
  /** Every assets/<ns>/<folder>/<name>. */
  public List<Resource> listAssets(String folder, String name) {
    return files().stream().filter(f -> f.getKey().startsWith("assets/") && f.getKey().endsWith("/" + folder + "/" + name) && f.getKey().split("/").length == 4)
    .map(f -> new Resource(f.getValue())).toList();
  }

  private synchronized List<Map.Entry<String, URL>> files() {
    if (files != null) return files;
    List<Map.Entry<String, URL>> found = new ArrayList<>();
    try {
      for (String top : List.of("data", "assets"))
      for (URL root : Collections.list(getClass().getClassLoader().getResources(top))) {
        if (root.getProtocol().equals("jar")) {
          JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
          String base = root.toString().substring(0, root.toString().indexOf("!/") + 2);
          jar.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(top + "/"))
          .forEach(e -> found.add(Map.entry(e.getName(), url(base + e.getName()))));
        } else {
          Path dir = Path.of(root.toURI());
          try (Stream<Path> walk = Files.walk(dir)) {
            walk.filter(Files::isRegularFile).sorted().forEach(p -> found.add(Map.entry(top + "/" + dir.relativize(p).toString().replace('\\', '/'), url(p.toUri().toString()))));
          }
        }
      }
    } catch (Exception e) { throw new IllegalStateException("Cannot read the classpath resources", e); }
    return files = found;
  }
  private static URL url(String s) { try { return java.net.URI.create(s).toURL(); } catch (Exception e) { throw new IllegalArgumentException(s, e); } }
}
