// Stand-in for the host.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.*;

/**
 * The constructor drops the narration argument, and isHoveredOrFocused reports only hover, where
 * the real button also counts keyboard focus.
 */
public class Button {
  @FunctionalInterface public interface OnPress { void onPress(Button button); }
  @FunctionalInterface public interface CreateNarration { MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration); }
  public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
  public static final class Builder {
    private final Component message; private final OnPress onPress; private int x, y, w = 150, h = 20;
    Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
    public Builder bounds(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
    public Button build() { return new Button(x, y, w, h, message, onPress, s -> s.get()); }
  }
  private final int x, y, width, height;
  private final Component message;
  private final OnPress onPress;
  public boolean active = true, visible = true;
  private boolean hovered;
  public Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
    this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; this.onPress = onPress;
  }
  public int getX() { return x; }
  public int getY() { return y; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public Component getMessage() { return message; }
  public boolean isHoveredOrFocused() { return hovered; }
  public boolean isMouseOver(double mx, double my) { return visible && mx >= x && my >= y && mx < x + width && my < y + height; }
  public boolean mouseClicked(MouseButtonEvent event) {
    if (!active || event.button() != 0 || !isMouseOver(event.x(), event.y())) return false;
    onPress.onPress(this);
    return true;
  }
  public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float dt) {
    if (!visible) return;
    hovered = isMouseOver(mx, my);
    extractContents(g, mx, my, dt);
  }
  protected void extractContents(GuiGraphicsExtractor g, int mx, int my, float dt) {
    // This draws a flat coloured rectangle in place of the sprite-based button texture the real
    // widget uses.
    g.fill(x, y, x + width, y + height, active ? hovered ? 0xffa0a0a0 : 0xff6c6c6c : 0xff303030);
    g.centeredText(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, active ? 0xffffffff : 0xffa0a0a0);
  }
}
