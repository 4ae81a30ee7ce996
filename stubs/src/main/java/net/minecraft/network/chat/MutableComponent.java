// Stand-in for the host.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public record MutableComponent(String text, String key, int color) implements Component {
  /**
   * Returns a new record; Minecraft's mutates and returns itself.
   */
  public MutableComponent withColor(int rgb) { return new MutableComponent(text, key, rgb & 0xFFFFFF); }
  public String getString() { return key == null ? text : Language.get(key, key); }
  public String toString() { return getString(); }
}
