// Stand-in for the host.
package net.minecraft.network.chat;

/**
 * color() exists only in this stub; the real one keeps colour in its Style.
 */
public interface Component {
  static MutableComponent literal(String text) { return new MutableComponent(text, null, -1); }
  static MutableComponent translatable(String key) { return new MutableComponent(null, key, -1); }
  String getString();
  /** The colour given by withColor, or -1. */
  int color();
}
