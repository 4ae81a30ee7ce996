// Stand-in for the host.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public class ServerPlayerGameMode {
  private final ServerPlayer player;
  private BlockPos mining;
  private float progress;

  public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

  public void startDestroyBlock(BlockPos pos, Direction face) {
    NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face));
    // A cancelled LeftClickBlock is ignored here, and mining starts at 0 even for a block that
    // breaks at once; Minecraft stops on a cancelled event and breaks such a block right away.
    if (player.isCreative()) destroyBlock(pos);
    else { mining = pos; progress = 0; }
  }
  /** Each tick the attack button stays on the block: dig speed / hardness / 30 (100 without the right tool), broken at 1. */
  void tick() {
    if (mining == null) return;
    BlockState state = player.level().getBlockState(mining);
    progress += player.getDestroySpeed(state) / state.getDestroySpeed(player.level(), mining) / (harvests(state) ? 30 : 100);
    if (progress < 1) return;
    BlockPos pos = mining;
    mining = null;
    destroyBlock(pos);
  }
  private boolean harvests(BlockState state) { return !state.requiresCorrectToolForDrops() || player.getMainHandItem().isCorrectToolForDrops(state); }
  /** Posts BreakBlockEvent (cancelled: nothing breaks); drops the block item outside creative with a fitting tool. */
  public boolean destroyBlock(BlockPos pos) {
    ServerLevel level = player.level();
    BlockState state = level.getBlockState(pos);
    if (state.isAir() || player.isSpectator() || state.getDestroySpeed(level, pos) < 0 && !player.isCreative()) return false;
    if (NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, pos, state, player)).isCanceled()) return false;
    level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    if (!player.isCreative() && harvests(state)) {
      // Drops the block's own item; Minecraft drops from the block's loot table.
      ItemStack drop = new ItemStack(state.getBlock());
      if (!drop.isEmpty()) level.addFreshEntity(new ItemEntity(level, pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5, drop));
    }
    return true;
  }
  public InteractionResult useItemOn(ItemStack stack, InteractionHand hand, BlockHitResult hit) {
    PlayerInteractEvent.RightClickBlock e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit));
    if (e.isCanceled()) return e.getCancellationResult();
    if (hand == InteractionHand.MAIN_HAND) {
      InteractionResult r = player.level().getBlockState(hit.getBlockPos()).useWithoutItem(player.level(), player, hit);
      if (r.consumesAction() || player.isSpectator()) return r;
    }
    if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
    return stack.useOn(new UseOnContext(player, hand, hit));
  }
  public InteractionResult useItem(ItemStack stack, InteractionHand hand) {
    if (player.isSpectator() || stack.isEmpty() || player.getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
    return stack.use(player.level(), player, hand);
  }
}
