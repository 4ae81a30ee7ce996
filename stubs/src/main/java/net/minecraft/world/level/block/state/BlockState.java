// Stand-in for the host.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {
  private final Block block;

  /**
   * The state holds only its block and no property values, while Minecraft has a state for each
   * combination of property values.
   */
  public BlockState(Block block) { this.block = block; }
  private BlockBehaviour.Properties p() { return ((BlockBehaviour) block).properties; }
  public Block getBlock() { return block; }
  public boolean is(Block b) { return block == b; }
  public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.isTagged(tag, block); }
  /**
   * Only the air block counts here, while Minecraft also treats cave air and void air as air.
   */
  public boolean isAir() { return block == Blocks.AIR; }
  public boolean blocksMotion() { return !isAir() && p().hasCollision; }
  public boolean hasBlockEntity() { return block instanceof EntityBlock; }
  public int getLightEmission(Level level, BlockPos pos) { return p().lightEmission.applyAsInt(this); }
  public float getDestroySpeed(Level level, BlockPos pos) { return p().destroyTime; }
  public boolean requiresCorrectToolForDrops() { return p().requiresCorrectToolForDrops; }
  public MapColor getMapColor(Level level, BlockPos pos) { return p().mapColor; }
  public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
  public String toString() { return "BlockState{" + block + "}"; }
}
