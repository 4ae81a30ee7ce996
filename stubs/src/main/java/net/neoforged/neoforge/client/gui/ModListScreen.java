// Stand-in for the host.
package net.neoforged.neoforge.client.gui;

import java.util.Optional;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.*;

/**
 * Shows one Config button per mod, inactive when the mod has no config screen factory; NeoForge's
 * own screen lists the mods with their details.
 */
public class ModListScreen extends Screen {
  private final Screen parent;
  public ModListScreen(Screen parent) { super(Component.literal("Mods")); this.parent = parent; }
  @Override protected void init() {
    int y = 32;
    for (ModContainer mod : ModList.get().getMods()) {
      Optional<IConfigScreenFactory> config = mod.getCustomExtension(IConfigScreenFactory.class);
      Button b = addRenderableWidget(Button.builder(Component.literal("Config: " + mod.getModId()),
          x -> minecraft.gui.setScreen(config.orElseThrow().createScreen(mod, this))).bounds(width / 2 - 100, y, 200, 20).build());
      b.active = config.isPresent();
      y += 24;
    }
    addRenderableWidget(Button.builder(Component.literal("Done"), x -> onClose()).bounds(width / 2 - 100, height - 28, 200, 20).build());
  }
  @Override public void onClose() { minecraft.gui.setScreen(parent); }
}
