// Stand-in for the host.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
  public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
  private int containerCounter;
  /** The joined client's side of opening a menu: it makes its copy of the menu and shows the screen. */
  public java.util.function.BiConsumer<AbstractContainerMenu, net.minecraft.network.chat.Component> menuListener;

  public ServerPlayer(ServerLevel level, UUID id, String name) { super(level, id, name); }
  public ServerLevel level() { return (ServerLevel) super.level(); }
  public MinecraftServer getServer() { return level().getServer(); }

  /**
   * No PlayerContainerEvent.Open is posted here, unlike NeoForge's server player.
   */
  public OptionalInt openMenu(MenuProvider provider) {
    if (provider == null) return OptionalInt.empty();
    closeContainer();
    containerCounter = containerCounter % 100 + 1;
    AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
    if (menu == null) return OptionalInt.empty();
    containerMenu = menu;
    if (menuListener != null) menuListener.accept(menu, provider.getDisplayName());
    return OptionalInt.of(containerCounter);
  }
  /** Mining goes on, and an open menu that is no longer valid closes. */
  public void tick() {
    super.tick();
    gameMode.tick();
    if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
  }
  public void disconnect() {
    closeContainer();
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(this));
    discard();
  }
  /** A new player with the same id takes this place (inventory kept unless dead); Clone is posted. */
  public ServerPlayer respawn() {
    boolean death = !isAlive();
    ServerPlayer p = new ServerPlayer(level(), getUUID(), getName().getString());
    p.setGameMode(gameType);
    p.setPos(position());
    if (!death) for (int i = 0; i < getInventory().getContainerSize(); i++) p.getInventory().setItem(i, getInventory().getItem(i));
    closeContainer();
    NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(p, this, death));
    discard();
    level().addFreshEntity(p);
    return p;
  }
}
