// Stand-in for the host.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;
import java.util.function.Function;

/**
 * This stub works directly on Gson trees and throws on bad input, where DataFixerUpper's Codec
 * goes through DynamicOps and returns DataResult errors.
 */
public interface Codec<A> {
  A decode(JsonElement json);
  JsonElement encode(A value);

  static <A> Codec<A> of(Function<JsonElement, A> dec, Function<A, JsonElement> enc) {
    return new Codec<>() {
      public A decode(JsonElement json) { return dec.apply(json); }
      public JsonElement encode(A value) { return enc.apply(value); }
    };
  }
  Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);
  Codec<Long> LONG = of(JsonElement::getAsLong, JsonPrimitive::new);

  static Codec<Integer> intRange(int min, int max) {
    return of(j -> { int v = j.getAsInt(); if (v < min || v > max) throw new IllegalArgumentException("Value " + v + " outside of range [" + min + ":" + max + "]"); return v; }, JsonPrimitive::new);
  }

  default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) { return of(j -> to.apply(decode(j)), b -> encode(from.apply(b))); }

  default Codec<List<A>> listOf() {
    return of(j -> { List<A> out = new ArrayList<>(); for (JsonElement e : j.getAsJsonArray()) out.add(decode(e)); return out; },
        l -> { JsonArray a = new JsonArray(); for (A v : l) a.add(encode(v)); return a; });
  }

  default MapCodec<A> fieldOf(String name) { return field(name, null, true); }
  default MapCodec<A> optionalFieldOf(String name, A dflt) { return field(name, dflt, false); }

  private MapCodec<A> field(String name, A dflt, boolean required) {
    Codec<A> self = this;
    return new MapCodec<>() {
      public A decode(JsonObject obj) {
        if (!obj.has(name)) { if (required) throw new IllegalArgumentException("No key " + name); return dflt; }
        return self.decode(obj.get(name));
      }
      public void encode(A value, JsonObject into) { if (required || !value.equals(dflt)) into.add(name, self.encode(value)); }
    };
  }
}
