// Stand-in for the host.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.gui.ModListScreen;

public class TitleScreen extends Screen {
  public TitleScreen() { super(Component.literal("Minecraft")); }
  /**
   * Only a Mods button and a Quit button, where the real title screen has several more.
   */
  @Override protected void init() {
    addRenderableWidget(Button.builder(Component.literal("Mods"), b -> minecraft.gui.setScreen(new ModListScreen(this))).bounds(width / 2 - 100, height / 4 + 72, 200, 20).build());
    addRenderableWidget(Button.builder(Component.literal("Quit Game"), b -> minecraft.stop()).bounds(width / 2 - 100, height / 4 + 96, 200, 20).build());
  }
  @Override public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float dt) {
    super.extractRenderState(g, mx, my, dt);
    g.centeredText(font, title, width / 2, 30, 0xffffffff);
  }
}
