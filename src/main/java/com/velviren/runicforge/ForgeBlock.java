package com.velviren.runicforge;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The Rune Forge block: it carries a ForgeBlockEntity and opens ForgeMenu for the player who uses
 * it, after sending the server's recipe list in ForgeMenu.recipesFor order.
 */
public class ForgeBlock extends Block implements EntityBlock {
    public ForgeBlock(BlockBehaviour.Properties properties) { super(properties); }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ForgeBlockEntity(pos, state); }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer p) {
            PacketDistributor.sendToPlayer(p, new Networking.Recipes(List.<RecipeHolder<?>>copyOf(ForgeMenu.recipesFor(level))));
            p.openMenu(new SimpleMenuProvider((id, inventory, owner) -> new ForgeMenu(id, inventory, ContainerLevelAccess.create(level, pos)), Component.translatable("block.runicforge.rune_forge")));
        }
        return InteractionResult.SUCCESS_SERVER;
    }
}
