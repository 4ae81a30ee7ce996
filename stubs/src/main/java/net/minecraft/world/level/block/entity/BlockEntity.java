// Stand-in for the host.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
  private final BlockEntityType<?> type;
  private final BlockPos pos;
  private final BlockState state;
  private Level level;

  /**
   * Minecraft's constructor checks that the type accepts this block state and throws on a
   * mismatch, and that check is skipped here.
   */
  protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; this.pos = pos.immutable(); this.state = state; }
  public BlockEntityType<?> getType() { return type; }
  public BlockPos getBlockPos() { return pos; }
  public BlockState getBlockState() { return state; }
  public Level getLevel() { return level; }
  public void setLevel(Level level) { this.level = level; }
}
