// Stand-in for the host.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.concurrent.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.*;

/**
 * Codecs and handlers live in static maps that all registrars share, and transfer runs them
 * in-process rather than over a network connection as in NeoForge.
 */
public class PayloadRegistrar {
  private record Entry<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}
  private static final Map<Identifier, Entry<?>> TO_CLIENT = new ConcurrentHashMap<>(), TO_SERVER = new ConcurrentHashMap<>();
  public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) { return add(TO_CLIENT, type, codec, handler); }
  public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) { return add(TO_SERVER, type, codec, handler); }
  private <T extends CustomPacketPayload> PayloadRegistrar add(Map<Identifier, Entry<?>> to, CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    if (to.putIfAbsent(type.id(), new Entry<>(codec, handler)) != null) throw new IllegalStateException("Duplicate payload type " + type.id());
    return this;
  }

  /**
   * Sends one payload over the in-process connection: encodes it with its codec, decodes the bytes as the
   * other side (which must read them all) and returns the received copy; when receiver is not null its
   * handler runs with that player, its enqueued work going to the given executor.
   */
  @SuppressWarnings("unchecked")
  public static CustomPacketPayload transfer(CustomPacketPayload payload, boolean toClient, Player receiver, Executor mainThread) {
    Entry<CustomPacketPayload> e = (Entry<CustomPacketPayload>) (toClient ? TO_CLIENT : TO_SERVER).get(payload.type().id());
    if (e == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent to the " + (toClient ? "client" : "server"));
    RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.INSTANCE);
    CustomPacketPayload received;
    try {
      e.codec().encode(buf, payload);
      received = e.codec().decode(buf);
      if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
    } finally { buf.release(); }
    if (receiver != null) e.handler().handle(received, new IPayloadContext() {
          public Player player() { return receiver; }
          public void enqueueWork(Runnable work) { mainThread.execute(work); }
    });
    return received;
  }
}
