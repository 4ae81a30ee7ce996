// Stand-in for the host.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.*;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
  private static IEventBus modBus;
  // The buses log through log4j-api; its plain console logger is enough here.
  static { System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory"); }
  private static RecipeManager recipes;

  private ModLoader() {}

  public static IEventBus modBus() {
    if (modBus == null) throw new IllegalStateException("Mods are not loaded");
    return modBus;
  }
  /** The recipes loaded from data, kept for the server. */
  public static RecipeManager recipes() { return recipes; }
  private static final Map<Identifier, LootTable> lootTables = new HashMap<>();
  /** A loot table loaded from data (LootTableLoadEvent already posted for it), or null. */
  public static LootTable lootTable(Identifier id) { return lootTables.get(id); }

  public static synchronized void load(Dist dist) {
    if (modBus != null) return;
    Bootstrap.bootStrap();
    NeoForgeMod.SWIM_SPEED.value();
    modBus = BusBuilder.builder().build();
    Set<String> ids = new LinkedHashSet<>();
    List<Class<?>> classes = new ArrayList<>();
    try {
      for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
        List<Config> mods = TomlFormat.instance().createParser().parse(toml).get("mods");
        if (mods != null) mods.forEach(m -> ids.add(m.get("modId")));
        classes.addAll(scan(toml));
      }
    } catch (Exception e) { throw new IllegalStateException("Cannot read the mods", e); }
    for (Class<?> c : classes) {
      Mod mod = c.getAnnotation(Mod.class);
      if (mod != null && ids.contains(mod.value())) construct(c, mod.value(), dist);
    }
    for (Class<?> c : classes) {
      EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
      if (s != null && (s.modid().isEmpty() || ids.contains(s.modid())) && Arrays.asList(s.value()).contains(dist)) subscribe(c);
    }
    for (ModContainer c : ModList.get().getMods())
    c.configs.forEach((type, spec) -> {
          if (dist == Dist.CLIENT || type != ModConfig.Type.CLIENT)
          spec.load(Path.of(System.getProperty("runicforge.gamedir", "run"), "config", c.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    });
    // RegisterEvent is posted only for blocks, items and the registries a DeferredRegister has
    // attached to, whereas NeoForge posts it for every registry.
    Set<ResourceKey<? extends Registry<?>>> order = new LinkedHashSet<>(List.of(Registries.BLOCK, Registries.ITEM));
    order.addAll(DeferredRegister.ATTACHED);
    for (ResourceKey<? extends Registry<?>> key : order) {
      if (!(BuiltInRegistries.byKey(key) instanceof MappedRegistry<?> r)) throw new IllegalStateException("Unknown registry " + key);
      modBus.post(new RegisterEvent(key, r));
    }
    modBus.post(new RegisterPayloadHandlersEvent());
    loadEnchantments();
    loadTags();
    recipes = new RecipeManager();
    recipes.load();
    ResourceManager.CLASSPATH.listData("loot_table").forEach((id, r) -> lootTables.put(id, NeoForge.EVENT_BUS.post(new LootTableLoadEvent(id, LootTable.CODEC.decode(r.json()))).getTable()));
    // Only client setup is posted here; NeoForge also posts common setup and the other lifecycle
    // events.
    if (dist == Dist.CLIENT) modBus.post(new FMLClientSetupEvent()).work.forEach(Runnable::run);
  }

  /** Every class of the classpath root (directory or jar) that holds this mods.toml. */
  private static List<Class<?>> scan(URL toml) throws Exception {
    List<String> names = new ArrayList<>();
    if (toml.getProtocol().equals("jar")) {
      try (var jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
        jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
      }
    } else {
      Path root = Path.of(toml.toURI()).getParent().getParent();
      try (Stream<Path> walk = Files.walk(root)) {
        walk.filter(p -> p.toString().endsWith(".class")).sorted().forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
      }
    }
    List<Class<?>> out = new ArrayList<>();
    for (String n : names) {
      if (n.equals("module-info.class") || n.startsWith("META-INF/")) continue;
      try { out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader())); }
      catch (ClassNotFoundException | LinkageError e) { System.err.println("[ModLoader] skipped " + n + ": " + e); }
    }
    return out;
  }

  /** Builds the mod's instance, giving its constructor the mod bus, its container and the side as asked. */
  private static void construct(Class<?> c, String id, Dist dist) {
    ModContainer container = new ModContainer(id);
    ModList.get().add(container);
    try {
      // Takes the first public constructor without checking that it is the only one, whereas
      // NeoForge rejects a mod class with more than one.
      Constructor<?> ctor = c.getConstructors()[0];
      Object[] args = Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : t == Dist.class ? dist : bad(t)).toArray();
      ctor.newInstance(args);
    } catch (InvocationTargetException e) { throw new IllegalStateException("Failed to create mod instance of " + id, e.getCause()); }
    catch (ReflectiveOperationException | ArrayIndexOutOfBoundsException e) { throw new IllegalStateException("Failed to create mod instance of " + id, e); }
  }

  private static Object bad(Class<?> t) { throw new IllegalStateException("A mod constructor cannot take " + t.getName()); }

  /** Adds each static @SubscribeEvent method: mod bus events to the mod bus, the others to the game bus. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void subscribe(Class<?> c) {
    for (Method m : c.getDeclaredMethods()) {
      SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
      if (s == null) continue;
      if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
      throw new IllegalArgumentException("@SubscribeEvent method " + m + " of an @EventBusSubscriber class must be static with one event parameter");
      Class type = m.getParameterTypes()[0];
      m.setAccessible(true);
      Consumer<Event> call = e -> {
        try { m.invoke(null, e); }
        catch (InvocationTargetException x) { if (x.getCause() instanceof RuntimeException r) throw r; if (x.getCause() instanceof Error r) throw r; throw new RuntimeException(x.getCause()); }
        catch (IllegalAccessException x) { throw new IllegalStateException(x); }
      };
      (IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(s.priority(), s.receiveCanceled(), type, (Consumer) call);
    }
  }

  /**
   * Each enchantment file becomes a blank Enchantment and its JSON is never read, whereas
   * Minecraft decodes the file into the enchantment's definition.
   */
  private static void loadEnchantments() {
    ResourceManager.CLASSPATH.listData("enchantment").forEach((id, res) ->
        BuiltInRegistries.ENCHANTMENT.register(ResourceKey.create(Registries.ENCHANTMENT, id), new Enchantment()));
  }

  /** data/<ns>/tags/<registry path>/<tag>.json of every root; the values of one tag merge. */
  private static void loadTags() {
    Map<Registry<?>, Map<Identifier, List<JsonElement>>> raw = new LinkedHashMap<>();
    ResourceManager.CLASSPATH.listDataStacks("tags").forEach((file, stack) -> {
          String path = file.getPath();
          for (int i = path.indexOf('/'); i > 0; i = path.indexOf('/', i + 1)) {
            Registry<?> r = BuiltInRegistries.byKey(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(path.substring(0, i))));
            if (r == null) continue;
            List<JsonElement> values = raw.computeIfAbsent(r, k -> new LinkedHashMap<>()).computeIfAbsent(Identifier.fromNamespaceAndPath(file.getNamespace(), path.substring(i + 1)), k -> new ArrayList<>());
            for (var res : stack) {
              res.json().getAsJsonObject().getAsJsonArray("values").forEach(values::add);
            }
            return;
          }
    });
    raw.forEach((r, tags) -> bindTags((MappedRegistry<?>) r, tags));
  }

  private static <T> void bindTags(MappedRegistry<T> r, Map<Identifier, List<JsonElement>> tags) {
    for (Identifier tag : tags.keySet()) {
      Set<Holder.Reference<T>> members = new LinkedHashSet<>();
      collect(r, tags, tag, members, new HashSet<>());
      r.bindTag(TagKey.create(r.key(), tag), members);
    }
  }

  private static <T> void collect(MappedRegistry<T> r, Map<Identifier, List<JsonElement>> tags, Identifier tag, Set<Holder.Reference<T>> into, Set<Identifier> seen) {
    if (!seen.add(tag)) return;
    for (JsonElement v : tags.getOrDefault(tag, List.of())) {
      // Each value must be a plain string, so an object entry such as one with required false
      // fails here, and replace is ignored, unlike Minecraft, which supports both.
      String s = v.getAsString();
      if (s.startsWith("#")) {
        Identifier inner = Identifier.parse(s.substring(1));
        if (tags.containsKey(inner)) collect(r, tags, inner, into, seen);
        else if (seen.size() == 1) System.err.println("[ModLoader] tag " + tag + " of " + r.key().identifier() + " names missing tag " + inner);
      } else {
        // A missing entry is logged and skipped here, whereas Minecraft drops a tag whose required
        // references are missing.
        var h = r.get(Identifier.parse(s));
        if (h.isPresent()) into.add(h.get());
        else if (seen.size() == 1) System.err.println("[ModLoader] tag " + tag + " of " + r.key().identifier() + " names missing entry " + s);
      }
    }
  }
}
