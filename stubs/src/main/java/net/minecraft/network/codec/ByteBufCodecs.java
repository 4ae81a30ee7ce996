// Stand-in for the host.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.*;

public final class ByteBufCodecs {
  public static final StreamCodec<FriendlyByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of(FriendlyByteBuf::writeNbt, FriendlyByteBuf::readNbt);
  public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);

  public static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
    return codec -> StreamCodec.of((buf, l) -> { buf.writeVarInt(l.size()); for (V v : l) codec.encode(buf, v); },
        buf -> { int n = buf.readVarInt(); List<V> l = new ArrayList<>(n); for (int i = 0; i < n; i++) l.add(codec.decode(buf)); return l; });
  }
  /** Carries the value as the JSON text of its codec. */
  public static <V> StreamCodec<RegistryFriendlyByteBuf, V> fromCodecWithRegistries(Codec<V> codec) {
    // Sends JSON text; Minecraft's encodes the value as NBT with registry context.
    return StreamCodec.of((buf, v) -> buf.writeUtf(codec.encode(v).toString(), Integer.MAX_VALUE), buf -> codec.decode(JsonParser.parseString(buf.readUtf(Integer.MAX_VALUE))));
  }
}
