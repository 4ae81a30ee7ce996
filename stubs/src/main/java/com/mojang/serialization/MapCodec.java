// Stand-in for the host.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/**
 * Works on one Gson object, not on DynamicOps and DataResult.
 */
public interface MapCodec<A> {
  A decode(JsonObject obj);
  void encode(A value, JsonObject into);

  default Codec<A> codec() {
    return Codec.of(j -> decode(j.getAsJsonObject()), v -> { JsonObject o = new JsonObject(); encode(v, o); return o; });
  }

  default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
