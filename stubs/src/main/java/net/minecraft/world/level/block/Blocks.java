// Stand-in for the host.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
  public static final Block AIR = register("air", new Block(props("air").noCollision().strength(0)));
  public static final Block STONE = register("stone", new Block(props("stone").mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6)));
  public static final Block GRASS_BLOCK = register("grass_block", new Block(props("grass_block").mapColor(MapColor.GRASS).strength(.6F)));
  public static final Block DIRT = register("dirt", new Block(props("dirt").mapColor(MapColor.DIRT).strength(.5F)));
  public static final Block DIRT_PATH = register("dirt_path", new Block(props("dirt_path").mapColor(MapColor.DIRT).strength(.65F)));
  public static final Block FARMLAND = register("farmland", new Block(props("farmland").mapColor(MapColor.DIRT).strength(.6F)));
  public static final Block BEDROCK = register("bedrock", new Block(props("bedrock").mapColor(MapColor.STONE).strength(-1, 3600000)));
  /**
   * Water is a plain block here, while Minecraft's water is a liquid block with a fluid state.
   */
  public static final Block WATER = register("water", new Block(props("water").mapColor(MapColor.WATER).noCollision().strength(100)));
  /**
   * The log has no axis property here, unlike Minecraft's rotated pillar log.
   */
  public static final Block OAK_LOG = register("oak_log", new Block(props("oak_log").mapColor(MapColor.WOOD).strength(2)));
  public static final Block OAK_LEAVES = register("oak_leaves", new Block(props("oak_leaves").mapColor(MapColor.PLANT).strength(.2F)));
  public static final Block BASALT = register("basalt", new Block(props("basalt").mapColor(MapColor.COLOR_BLACK).requiresCorrectToolForDrops().strength(1.25F, 4.2F)));
  /**
   * The furnace gets no light level here, while Minecraft's furnace emits 13 while lit.
   */
  public static final Block FURNACE = register("furnace", new FurnaceBlock(props("furnace").mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(3.5F)));

  private static final class FurnaceBlock extends Block implements EntityBlock {
    FurnaceBlock(Properties p) { super(p); }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new FurnaceBlockEntity(pos, state); }
  }

  private static Properties props(String name) { return Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name))); }
  private static Block register(String name, Block block) {
    BuiltInRegistries.BLOCK.register(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)), block);
    return block;
  }
  private Blocks() {}
}
