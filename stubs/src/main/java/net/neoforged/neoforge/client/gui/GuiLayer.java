// Stand-in for the host.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;

@FunctionalInterface
public interface GuiLayer {
  void render(GuiGraphicsExtractor graphics, float partialTick);
}
