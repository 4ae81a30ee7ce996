// Stand-in for the host.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

/**
 * Registers its entries when the attached bus gets the RegisterEvent for its registry, as
 * NeoForge's does, but cannot create new registries or aliases.
 */
public class DeferredRegister<T> {
  /** Every registry a DeferredRegister was attached to a bus for, in attach order (the loader posts RegisterEvent for these). */
  public static final Set<ResourceKey<? extends Registry<?>>> ATTACHED = Collections.synchronizedSet(new LinkedHashSet<>());
  private final ResourceKey<? extends Registry<T>> key; final String namespace;
  private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
  private boolean attached, registered;

  protected DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) { this.key = key; this.namespace = namespace; }
  public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) { return new DeferredRegister<>(key, namespace); }
  public static Items createItems(String namespace) { return new Items(namespace); }
  public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }

  @SuppressWarnings("unchecked")
  protected <I extends T> DeferredHolder<T, I> holder(ResourceKey<T> id) { return new DeferredHolder<>(id); }

  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
    if (registered) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
    DeferredHolder<T, I> h = holder(ResourceKey.create(key, Identifier.fromNamespaceAndPath(namespace, name)));
    if (entries.keySet().stream().anyMatch(e -> e.getKey().equals(h.getKey()))) throw new IllegalArgumentException("Duplicate registration " + name);
    entries.put(h, supplier);
    return h;
  }
  public void register(IEventBus bus) {
    if (attached) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
    attached = true; ATTACHED.add(key);
    bus.addListener(RegisterEvent.class, this::onRegister);
  }
  private void onRegister(RegisterEvent e) {
    if (!e.getRegistryKey().equals(key)) return;
    registered = true;
    entries.forEach((h, s) -> e.register(key, h.getKey().identifier(), s::get));
  }
  public Collection<DeferredHolder<T, ? extends T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }

  public static class Items extends DeferredRegister<Item> {
    protected Items(String namespace) { super(Registries.ITEM, namespace); }
    @SuppressWarnings("unchecked")
    protected <I extends Item> DeferredHolder<Item, I> holder(ResourceKey<Item> id) { return new DeferredItem<>(id); }
    public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) { return (DeferredItem<I>) super.<I>register(name, supplier); }
    public DeferredItem<Item> registerSimpleItem(String name, Supplier<Item.Properties> props) {
      return register(name, () -> new Item(props.get().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(namespace, name)))));
    }
    public DeferredItem<BlockItem> registerSimpleBlockItem(String name, DeferredBlock<?> block) {
      return register(name, () -> new BlockItem(block.get(), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(namespace, name)))));
    }
  }

  public static class Blocks extends DeferredRegister<Block> {
    protected Blocks(String namespace) { super(Registries.BLOCK, namespace); }
    protected <I extends Block> DeferredHolder<Block, I> holder(ResourceKey<Block> id) { return new DeferredBlock<>(id); }
    public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> supplier) { return (DeferredBlock<B>) super.<B>register(name, supplier); }
  }
}
