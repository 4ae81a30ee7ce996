// Stand-in for the host.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.*;

public record RecipeHolder<T extends Recipe<?>>(ResourceKey<Recipe<?>> id, T value) {
  public static final StreamCodec<RegistryFriendlyByteBuf, RecipeHolder<?>> STREAM_CODEC = StreamCodec.of(RecipeHolder::write, RecipeHolder::read);

  private static void write(RegistryFriendlyByteBuf buf, RecipeHolder<?> holder) {
    RecipeSerializer<?> serializer = holder.value.getSerializer();
    // The recipe id and the serializer key are written as text here, while Minecraft sends the
    // serializer by its registry id.
    buf.writeUtf(holder.id.identifier().toString());
    buf.writeUtf(BuiltInRegistries.RECIPE_SERIALIZER.getKey(serializer).toString());
    codec(serializer).encode(buf, holder.value);
  }
  private static RecipeHolder<?> read(RegistryFriendlyByteBuf buf) {
    ResourceKey<Recipe<?>> id = ResourceKey.create(Registries.RECIPE, Identifier.parse(buf.readUtf()));
    Identifier type = Identifier.parse(buf.readUtf());
    RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(type);
    if (serializer == null) throw new IllegalArgumentException("Unknown recipe serializer " + type);
    return new RecipeHolder<>(id, codec(serializer).decode(buf));
  }
  @SuppressWarnings("unchecked")
  private static StreamCodec<RegistryFriendlyByteBuf, Recipe<?>> codec(RecipeSerializer<?> serializer) { return (StreamCodec<RegistryFriendlyByteBuf, Recipe<?>>) (StreamCodec<?, ?>) serializer.streamCodec(); }
}
