// Stand-in for the host.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class BlockItem extends Item {
  private final Block block;

  public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }
  public Block getBlock() { return block; }
  public String getDescriptionId() { return "block" + super.getDescriptionId().substring(4); }
  /** Places the block in the clicked space (or next to the clicked face), then posts EntityPlaceEvent. */
  public InteractionResult useOn(UseOnContext context) {
    Level level = context.getLevel();
    BlockPos pos = context.getClickedPos();
    if (!level.isEmptyBlock(pos)) pos = pos.relative(context.getClickedFace());
    if (!level.isEmptyBlock(pos)) return InteractionResult.FAIL;
    if (level.isClientSide()) return InteractionResult.SUCCESS;
    // Always the default state with only an air check; Minecraft's BlockItem asks the block for
    // its placement state and checks collisions first.
    BlockState state = block.defaultBlockState();
    level.setBlock(pos, state, 11);
    Player player = context.getPlayer();
    NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player, level, pos, state));
    if (player == null || !player.isCreative()) context.getItemInHand().shrink(1);
    return InteractionResult.SUCCESS;
  }
}
