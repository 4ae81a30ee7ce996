// Stand-in for the host.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public final class MenuScreens {
  @FunctionalInterface
  public interface ScreenConstructor<M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> { U create(M menu, Inventory inventory, Component title); }
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
  private MenuScreens() {}
  public static void register(MenuType<?> type, ScreenConstructor<?, ?> constructor) {
    if (SCREENS.putIfAbsent(type, constructor) != null) throw new IllegalStateException("Duplicate screen for menu type " + type);
  }
  // Called when the server opens a menu for this client: makes the client copy of the menu and shows its screen.
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void create(MenuType<?> type, Minecraft mc, int containerId, Component title) {
    ScreenConstructor constructor = SCREENS.get(type);
    // A menu type with no screen throws here, unlike the real class, which logs a warning and
    // opens nothing.
    if (constructor == null) throw new IllegalStateException("No screen registered for menu type " + type);
    AbstractContainerMenu menu = type.create(containerId, mc.player.getInventory());
    mc.player.containerMenu = menu;
    mc.gui.setScreen(constructor.create(menu, mc.player.getInventory(), title));
  }
}
