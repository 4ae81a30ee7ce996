// Stand-in for the host.
package net.minecraft.client.gui;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * This stub records each call as a Draw in screen coordinates and draws nothing.
 */
public class GuiGraphicsExtractor {
  // kind: fill, gradient, outline, text, item, tooltip; x0,y0..x1,y1 in screen pixels after the pose
  public record Draw(String kind, float x0, float y0, float x1, float y1, int color, int color2, String text, ItemStack item) {}
  public final List<Draw> draws = new ArrayList<>();
  private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
  private final int width, height;
  public GuiGraphicsExtractor(int width, int height) { this.width = width; this.height = height; }
  public int guiWidth() { return width; }
  public int guiHeight() { return height; }
  public Matrix3x2fStack pose() { return pose; }
  private void add(String kind, float x0, float y0, float x1, float y1, int color, int color2, String text, ItemStack item) {
    Vector2f a = pose.transformPosition(x0, y0, new Vector2f()), b = pose.transformPosition(x1, y1, new Vector2f());
    draws.add(new Draw(kind, Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y), color, color2, text, item));
  }
  public void fill(int x0, int y0, int x1, int y1, int color) {
    add("fill", Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1), color, color, null, null);
  }
  public void fillGradient(int x0, int y0, int x1, int y1, int top, int bottom) { add("gradient", x0, y0, x1, y1, top, bottom, null, null); }
  public void outline(int x, int y, int w, int h, int color) { add("outline", x, y, x + w, y + h, color, color, null, null); }
  public void text(Font font, String text, int x, int y, int color, boolean shadow) {
    if (text != null) add("text", x, y, x + font.width(text), y + font.lineHeight, color, shadow ? 1 : 0, text, null);
  }
  public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, text.getString(), x, y, color, shadow); }
  public void centeredText(Font font, String text, int x, int y, int color) { text(font, text, x - font.width(text) / 2, y, color, true); }
  public void centeredText(Font font, Component text, int x, int y, int color) { centeredText(font, text.getString(), x, y, color); }
  public void item(ItemStack stack, int x, int y) {
    if (!stack.isEmpty()) add("item", x, y, x + 16, y + 16, -1, stack.getCount(), stack.getHoverName().getString(), stack.copy());
  }
  public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
    Minecraft mc = Minecraft.getInstance();
    setTooltipForNextFrame(font, stack.getTooltipLines(Item.TooltipContext.of(mc.level), mc.player, TooltipFlag.NORMAL), Optional.empty(), x, y);
  }
  /**
   * Recorded at once at a fixed offset of 12 pixels, whereas Minecraft defers the tooltip to the
   * end of the frame and moves it to stay on screen.
   */
  public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int x, int y) {
    int w = lines.stream().mapToInt(font::width).max().orElse(0);
    add("tooltip", x + 12, y - 12, x + 12 + w, y - 12 + lines.size() * 10, -1, lines.size(),
        lines.stream().map(Component::getString).collect(Collectors.joining("\n")), null);
  }
}
