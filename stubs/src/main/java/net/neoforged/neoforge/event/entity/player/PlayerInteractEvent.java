// Stand-in for the host.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
  private final InteractionHand hand; private final BlockPos pos; private final Direction face;
  protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) { super(player); this.hand = hand; this.pos = pos; this.face = face; }
  public BlockPos getPos() { return pos; }
  public Direction getFace() { return face; }
  public Level getLevel() { return getEntity().level(); }
  public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }

  /**
   * Not cancellable here and lacks the click action, unlike NeoForge's LeftClickBlock.
   */
  public static class LeftClickBlock extends PlayerInteractEvent {
    public LeftClickBlock(Player player, BlockPos pos, Direction face) { super(player, InteractionHand.MAIN_HAND, pos, face); }
  }

  /** Cancelled: the use stops and the host returns getCancellationResult(). */
  public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
    private InteractionResult result = InteractionResult.PASS;
    /**
     * Drops the hit vector and the use controls that NeoForge's event keeps.
     */
    public RightClickBlock(Player player, InteractionHand hand, BlockHitResult hit) { super(player, hand, hit.getBlockPos(), hit.getDirection()); }
    public InteractionResult getCancellationResult() { return result; }
    public void setCancellationResult(InteractionResult result) { this.result = result; }
  }
}
