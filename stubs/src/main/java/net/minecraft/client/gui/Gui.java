// Stand-in for the host.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.*;

public class Gui {
  public record Overlay(String reason) {}
  public static final class Hud {
    public boolean hidden;
    public boolean isHidden() { return hidden; }
  }
  public final Hud hud = new Hud();
  private Overlay overlay;
  private Screen screen;
  public Overlay overlay() { return overlay; }
  public void setOverlay(Overlay overlay) { this.overlay = overlay; }
  public Screen screen() { return screen; }
  /**
   * Here Gui holds the open screen; Minecraft keeps it in Minecraft.screen.
   */
  public void setScreen(Screen next) {
    Minecraft mc = Minecraft.getInstance();
    // with no world there is always a screen: the title screen
    if (next == null && mc.level == null) next = new TitleScreen();
    Screen old = screen;
    screen = next;
    if (old != null && old != next) old.removed();
    if (next != null) next.init(mc.guiWidth, mc.guiHeight);
  }
}
