// Stand-in for the host.
package net.neoforged.neoforge.network;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Delivers payloads in-process and records them in SENT, where NeoForge's distributor sends them
 * over each player's network connection.
 */
public final class PacketDistributor {
  /** Every payload each server player was sent, as received (decoded) on the other side, by player UUID. */
  public static final Map<UUID, List<CustomPacketPayload>> SENT = new ConcurrentHashMap<>();
  private static volatile ServerPlayer linkedServer;
  private static volatile Player linkedClient;

  private PacketDistributor() {}

  /** Attaches the in-process client: clientPlayer is the client's own player for serverPlayer. */
  public static void connect(ServerPlayer serverPlayer, Player clientPlayer) { linkedServer = serverPlayer; linkedClient = clientPlayer; }
  public static void disconnect() { linkedServer = null; linkedClient = null; }
  public static ServerPlayer connectedPlayer() { return linkedServer; }

  public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
    // Only the linked player's handler runs, while NeoForge delivers to each player's client.
    Player client = player == linkedServer ? linkedClient : null;
    CustomPacketPayload received = PayloadRegistrar.transfer(payload, true, client, Runnable::run);
    SENT.computeIfAbsent(player.getUUID(), k -> Collections.synchronizedList(new ArrayList<>())).add(received);
  }

  public static void sendToPlayersNear(ServerLevel level, ServerPlayer excluded, double x, double y, double z, double radius, CustomPacketPayload payload) {
    for (Player p : List.copyOf(level.players())) {
      double dx = p.getX() - x, dy = p.getY() - y, dz = p.getZ() - z;
      if (p instanceof ServerPlayer sp && sp != excluded && dx * dx + dy * dy + dz * dz < radius * radius) sendToPlayer(sp, payload);
    }
  }
}
