// Stand-in for the host.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
  public static final BlockEntityType<FurnaceBlockEntity> FURNACE = register("furnace", new BlockEntityType<>(FurnaceBlockEntity::new, Set.of(Blocks.FURNACE)));

  public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }

  /**
   * The factory and the valid blocks are dropped here, so this type can neither create nor
   * validate block entities as Minecraft's type does.
   */
  public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {}

  private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntityType<T> type) {
    BuiltInRegistries.BLOCK_ENTITY_TYPE.register(ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, Identifier.withDefaultNamespace(name)), type);
    return type;
  }
}
