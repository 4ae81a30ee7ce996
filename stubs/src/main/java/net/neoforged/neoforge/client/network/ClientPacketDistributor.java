// Stand-in for the host.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
  private ClientPacketDistributor() {}

  /** The server handles it for the client's player; its enqueued work runs on the server's next tick. */
  public static void sendToServer(CustomPacketPayload payload) {
    ServerPlayer p = PacketDistributor.connectedPlayer();
    if (p == null) throw new IllegalStateException("Cannot send " + payload.type().id() + ": no connection to a server");
    // Handlers run synchronously here, unlike real connections.
    PayloadRegistrar.transfer(payload, false, p, p.level().getServer()::execute);
  }
}
