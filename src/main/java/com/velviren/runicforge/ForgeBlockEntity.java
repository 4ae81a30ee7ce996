/*
 * Block entity for the forge block, bound to FORGE_ENTITY and drawn by ForgeBlockRenderer; it
 * holds no state of its own.
 */
package com.velviren.runicforge;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class ForgeBlockEntity extends BlockEntity {
    public ForgeBlockEntity(BlockPos p, BlockState s) {
        super(RunicForge.FORGE_ENTITY.get(), p, s);
    }
}
