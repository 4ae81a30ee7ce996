package com.velviren.runicforge;

import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Positions (BlockPos.asLong) of logs placed by players, saved with the level, so tree felling
 * can tell a natural tree from a built one.
 */
public final class TreeData extends SavedData {
    public final Set<Long> logs = new HashSet<>();
    private static final SavedDataType<TreeData> TYPE = new SavedDataType<>("runicforge_placed_logs", TreeData::new,
            Codec.LONG.listOf().xmap(list -> { TreeData t = new TreeData(); t.logs.addAll(list); return t; }, t -> List.copyOf(t.logs)));

    public static TreeData get(ServerLevel level) { return level.getDataStorage().computeIfAbsent(TYPE); }
}
