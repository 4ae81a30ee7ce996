package com.velviren.runicforge;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Answers a client's preview request with the positions the held runic tool would take.
 */
public final class ToolPreviewServer {
    private record Answered(long tick, Networking.PreviewRequest request) {}
    /**
     * Each player's last answered request; the same request again within one tick is not
     * answered twice.
     */
    private static final Map<UUID, Answered> LAST = new HashMap<>();

    public static void request(ServerPlayer p, Networking.PreviewRequest request) {
        Answered now = new Answered(p.level().getGameTime(), request);
        if (now.equals(LAST.put(p.getUUID(), now))) return;
        ItemStack s = p.getMainHandItem();
        CompoundTag data = new CompoundTag();
        if (Equipment.tool(s) && Mana.toggle(p, "tool_mode")) {
            // Same budget rule as Gameplay.breakBlock; the hoe pays its cost once for up to nine, as RunicHoe.useOn.
            float mana = Mana.data(p).getFloatOr("mana", 0);
            int budget = s.getItem() instanceof RunicHoe ? (p.isCreative() || mana + 0.001F >= Mana.cost(p, "runic_hoe", 10) ? 9 : 0)
                    : p.isCreative() ? 129 : (int) mana;
            data.putLongArray("positions", ToolTargets.select(p.level(), p, s, request.pos(), request.face(), true, budget)
                    .stream().mapToLong(BlockPos::asLong).toArray());
        }
        PacketDistributor.sendToPlayer(p, new Networking.Preview(data));
    }

    public static void forget(UUID player) { LAST.remove(player); }
}
