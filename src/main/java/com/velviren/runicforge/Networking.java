/*
 * Defines the mod's custom network payloads, each pairing a type id with a stream codec, and
 * registers handlers for every payload direction. The server sends recipes, tool previews, weapon
 * bursts and player state to the client; the client sends mode toggles and preview requests to the
 * server. Each handler defers its work with enqueueWork rather than acting on the network thread.
 * A Toggle flips one boolean in the player's mana tag and then calls sync, which pushes a State
 * snapshot back so the client's copy in ClientState reflects the change.
 */
package com.velviren.runicforge;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Networking {
    /**
     * Carries the player's whole mana compound; the client stores it as ClientState.data without
     * merging.
     */
    public record State(CompoundTag data) implements CustomPacketPayload {
        public static final Type<State> TYPE = new Type<>(RunicForge.id("state"));
        public static final StreamCodec<RegistryFriendlyByteBuf, State> CODEC = StreamCodec.composite(ByteBufCodecs.COMPOUND_TAG, State::data, State::new); public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    /**
     * The action is a small index, 0 to 4, sent as a VAR_INT; the server maps it to a flag key.
     */
    public record Toggle(int action) implements CustomPacketPayload {
        public static final Type<Toggle> TYPE = new Type<>(RunicForge.id("toggle"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Toggle> CODEC = StreamCodec.composite(ByteBufCodecs.VAR_INT, Toggle::action, Toggle::new); public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
    public record Burst(String weapon, Vec3 origin, Vec3 direction, double length) implements CustomPacketPayload {
        public static final Type<Burst> TYPE = new Type<>(RunicForge.id("weapon_burst"));
        /**
         * Write and read orders must match field for field: the weapon name is capped at 32
         * characters, then three origin doubles, three direction doubles, and the length. Java
         * evaluates constructor arguments left to right, which keeps the reads in that order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Burst> CODEC = StreamCodec.of((b, v) -> {
            b.writeUtf(v.weapon, 32); b.writeDouble(v.origin.x); b.writeDouble(v.origin.y); b.writeDouble(v.origin.z);
            b.writeDouble(v.direction.x); b.writeDouble(v.direction.y); b.writeDouble(v.direction.z); b.writeDouble(v.length);
        }, b -> new Burst(b.readUtf(32), new Vec3(b.readDouble(), b.readDouble(), b.readDouble()), new Vec3(b.readDouble(), b.readDouble(), b.readDouble()), b.readDouble()));
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record PreviewRequest(BlockPos pos, Direction face) implements CustomPacketPayload {
        public static final Type<PreviewRequest> TYPE = new Type<>(RunicForge.id("tool_preview_request"));
        /**
         * writeEnum sends the Direction ordinal, so both sides decode it against the same enum
         * order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, PreviewRequest> CODEC = StreamCodec.of(
                (b, v) -> { b.writeBlockPos(v.pos); b.writeEnum(v.face); },
                b -> new PreviewRequest(b.readBlockPos(), b.readEnum(Direction.class)));
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
    public record Preview(CompoundTag data) implements CustomPacketPayload {
        public static final Type<Preview> TYPE = new Type<>(RunicForge.id("tool_preview"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Preview> CODEC = StreamCodec.composite(ByteBufCodecs.COMPOUND_TAG, Preview::data, Preview::new);
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
    public record Recipes(List<RecipeHolder<?>> entries) implements CustomPacketPayload {
        public static final Type<Recipes> TYPE = new Type<>(RunicForge.id("forge_recipes"));
        /**
         * The list holds every recipe holder the server chooses to send; the client filters it on
         * arrival.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Recipes> CODEC =
                StreamCodec.composite(RecipeHolder.STREAM_CODEC.apply(ByteBufCodecs.list()), Recipes::entries, Recipes::new);
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar r = event.registrar("9");
        // Keep only the ForgeRecipe holders on the client.
        r.playToClient(Recipes.TYPE, Recipes.CODEC, (m, c) -> c.enqueueWork(() ->
                ClientState.recipes = m.entries.stream()
                        .filter(h -> h.value() instanceof ForgeRecipe)
                        .map(h -> new RecipeHolder<>(h.id(), (ForgeRecipe) h.value()))
                        .toList()));
        r.playToServer(Toggle.TYPE, Toggle.CODEC, (m, c) -> c.enqueueWork(() -> {
            // A context without a server player has nothing to toggle, so the packet is dropped.
            if (!(c.player() instanceof ServerPlayer p)) return;
            if (m.action < 0 || m.action > 4) return; // unknown action: ignore
            // Because of the range check above, default only ever receives 4. For example, action
            // 3 toggles "armor_mode".
            String key = switch (m.action) {
                case 0 -> "tool_mode";
                case 1 -> "night";
                case 2 -> "breathing";
                case 3 -> "armor_mode";
                default -> "flight";
            };
            CompoundTag t = Mana.data(p);
            // The requirement is checked only when flight is off and about to turn on; switching
            // it off is always allowed.
            if ("flight".equals(key) && !t.getBooleanOr(key, false)) {
                ItemStack chest = Mana.armor(p, EquipmentSlot.CHEST);
                // Turning flight on needs a chest item with Equipment.quality of at least 4 and an
                // armor_chest level of at least 7. Otherwise the player gets a warning and the
                // flag is left unchanged.
                if (chest.isEmpty() || Equipment.quality(chest) < 4 || Mana.level(p, "armor_chest") < 7) {
                    p.sendOverlayMessage(Component.literal("Flight needs engraved diamond/netherite chest armor and chest mastery 7").withColor(0xFFCC66)); return;
                }
            }
            // A missing key reads as false, so the first toggle of any key turns it on.
            t.putBoolean(key, !t.getBooleanOr(key, false));
            // The new value is read back for the message. For example, "tool_mode" shows "tool
            // mode: ON".
            p.sendOverlayMessage(Component.literal(key.replace('_', ' ') + ": " + (t.getBooleanOr(key, false) ? "ON" : "OFF")).withColor(0x60DDFF));
            // Without this sync the client would keep showing the old flag until some other state
            // push.
            sync(p);
        }));
        r.playToServer(PreviewRequest.TYPE, PreviewRequest.CODEC, (m, c) -> c.enqueueWork(() -> {
            // Preview lookups are handed to ToolPreviewServer, which presumably answers with a
            // Preview payload.
            if (c.player() instanceof ServerPlayer p) ToolPreviewServer.request(p, m);
        }));
        r.playToClient(Preview.TYPE, Preview.CODEC, (m, c) -> c.enqueueWork(() -> ToolPreview.accept(m.data)));
        r.playToClient(Burst.TYPE, Burst.CODEC, (m, c) -> c.enqueueWork(() -> WeaponEffects.emit(m)));
        r.playToClient(State.TYPE, State.CODEC, (m, c) -> c.enqueueWork(() -> ClientState.data = m.data));
    }

    /**
     * The tag is copied before "max" is added, so the computed maximum goes only into the packet
     * and never into the player's stored mana data.
     */
    public static void sync(ServerPlayer p) { CompoundTag t = Mana.data(p).copy(); t.putInt("max", Mana.max(p)); PacketDistributor.sendToPlayer(p, new State(t)); }
}
