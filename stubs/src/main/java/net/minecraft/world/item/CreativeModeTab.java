// Stand-in for the host.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.*;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
  private final DisplayItemsGenerator generator;

  private CreativeModeTab(DisplayItemsGenerator generator) { this.generator = generator; }
  public static Builder builder() { return new Builder(); }
  public List<ItemStack> getDisplayItems() {
    List<ItemStack> out = new ArrayList<>();
    // Rebuilt on every call with default flags; Minecraft's tab returns items filled earlier by
    // buildContents.
    generator.accept(new ItemDisplayParameters(FeatureFlags.DEFAULT_FLAGS, false), out::add);
    return out;
  }

  public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions) {}
  public interface Output {
    void accept(ItemStack stack);
    default void accept(ItemLike item) { accept(new ItemStack(item)); }
  }
  public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

  public static final class Builder {
    private DisplayItemsGenerator generator = (p, o) -> {};
    public Builder title(Component title) { return this; }
    public Builder icon(Supplier<ItemStack> icon) { return this; }
    public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
    public CreativeModeTab build() { return new CreativeModeTab(generator); }
  }
}
