// Stand-in for the host.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function7;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
  public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

  private void write(O value, JsonObject into) { field.encode(getter.apply(value), into); }

  public static final class Instance<O> {
    /**
     * Only a seven-field group exists in this stub; the library's Instance offers group for many
     * other field counts too.
     */
    public <A, B, C, D, E, F, G> P7<O, A, B, C, D, E, F, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
        RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g) {
      return new P7<>(a, b, c, d, e, f, g);
    }
  }

  public record P7<O, A, B, C, D, E, F, G>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
      RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g) {
    public MapCodec<O> apply(Instance<O> instance, Function7<A, B, C, D, E, F, G, O> ctor) {
      return new MapCodec<>() {
        public O decode(JsonObject o) {
          return ctor.apply(a.field.decode(o), b.field.decode(o), c.field.decode(o), d.field.decode(o), e.field.decode(o), f.field.decode(o), g.field.decode(o));
        }
        public void encode(O v, JsonObject into) { a.write(v, into); b.write(v, into); c.write(v, into); d.write(v, into); e.write(v, into); f.write(v, into); g.write(v, into); }
      };
    }
  }
}
