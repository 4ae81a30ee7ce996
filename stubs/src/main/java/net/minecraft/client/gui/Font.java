// Stand-in for the host.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
  public final int lineHeight = 9;
  /**
   * Six pixels per code point; Minecraft measures each glyph.
   */
  public int width(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * 6; }
  public int width(Component text) { return width(text.getString()); }
  public String plainSubstrByWidth(String text, int maxWidth) {
    int n = Math.max(0, Math.min(text.codePointCount(0, text.length()), maxWidth / 6));
    return text.substring(0, text.offsetByCodePoints(0, n));
  }
}
