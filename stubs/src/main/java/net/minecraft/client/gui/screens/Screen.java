// Stand-in for the host.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
  public static final int KEY_ESCAPE = 256;
  protected final Component title;
  protected Minecraft minecraft;
  protected Font font;
  public int width, height;
  private final List<Button> widgets = new ArrayList<>();
  protected Screen(Component title) { this.title = title; }
  public final void init(int width, int height) {
    minecraft = Minecraft.getInstance(); font = minecraft.font;
    this.width = width; this.height = height;
    rebuildWidgets();
  }
  protected void init() {}
  protected void rebuildWidgets() { widgets.clear(); init(); }
  protected <T extends Button> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }
  public List<Button> children() { return List.copyOf(widgets); }
  public void onClose() { minecraft.gui.setScreen(null); }
  public void removed() {}
  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    for (Button b : List.copyOf(widgets)) if (b.mouseClicked(event)) return true;
    return false;
  }
  public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) { return false; }
  public boolean mouseReleased(MouseButtonEvent event) { return false; }
  public boolean keyPressed(int key) {
    // Escape always closes here, where the real screen first asks shouldCloseOnEsc.
    if (key != KEY_ESCAPE) return false;
    onClose();
    return true;
  }
  public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float dt) { g.fillGradient(0, 0, width, height, 0xc0101010, 0xd0101010); }
  public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float dt) {
    extractBackground(g, mx, my, dt);
    for (Button b : List.copyOf(widgets)) b.extractRenderState(g, mx, my, dt);
  }
}
