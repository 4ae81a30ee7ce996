// Stand-in for the host.
package net.minecraft.client.multiplayer;

import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
  // Joined by the host when the client enters a world: each call reaches the server player's open menu.
  public interface Connection {
    void clickMenuButton(int containerId, int id);
    void clickSlot(int containerId, int slot, int button, ClickType type);
    void closeContainer(int containerId);
  }
  private final Connection connection;
  public MultiPlayerGameMode(Connection connection) { this.connection = connection; }
  public void handleInventoryButtonClick(int containerId, int id) { connection.clickMenuButton(containerId, id); }
  /**
   * Unlike the real method, the click isn't applied locally.
   */
  public void handleInventoryMouseClick(int containerId, int slot, int button, ClickType type) { connection.clickSlot(containerId, slot, button, type); }
  public void handleContainerClose(int containerId) { connection.closeContainer(containerId); }
}
