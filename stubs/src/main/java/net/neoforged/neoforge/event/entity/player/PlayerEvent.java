// Stand-in for the host.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
  private final Player player;
  protected PlayerEvent(Player player) { this.player = player; }
  public Player getEntity() { return player; }

  public static class PlayerLoggedOutEvent extends PlayerEvent {
    public PlayerLoggedOutEvent(Player player) { super(player); }
  }

  /** Posted when a respawned (or end-returned) player replaces the old one. */
  public static class Clone extends PlayerEvent {
    private final Player original; private final boolean wasDeath;
    public Clone(Player player, Player original, boolean wasDeath) { super(player); this.original = original; this.wasDeath = wasDeath; }
    public Player getOriginal() { return original; }
    public boolean isWasDeath() { return wasDeath; }
  }

  /**
   * Not cancellable and without block state or position, unlike NeoForge's BreakSpeed.
   */
  public static class BreakSpeed extends PlayerEvent {
    private final float originalSpeed; private float newSpeed;
    public BreakSpeed(Player player, float originalSpeed) { super(player); this.originalSpeed = newSpeed = originalSpeed; }
    public float getOriginalSpeed() { return originalSpeed; }
    public float getNewSpeed() { return newSpeed; }
    public void setNewSpeed(float speed) { newSpeed = speed; }
  }
}
