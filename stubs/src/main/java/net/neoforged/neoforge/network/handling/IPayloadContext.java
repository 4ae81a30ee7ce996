// Stand-in for the host.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
  /** The receiving side's player: the client's own player, or the sending server player. */
  Player player();
  /** Runs the work on the receiving side's main thread. */
  void enqueueWork(Runnable work);
}
