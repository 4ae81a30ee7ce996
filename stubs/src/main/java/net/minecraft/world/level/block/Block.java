// Stand-in for the host.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour implements ItemLike {
  private final BlockState defaultState = new BlockState(this);

  public Block(BlockBehaviour.Properties properties) { super(properties); }
  public final BlockState defaultBlockState() { return defaultState; }
  /**
   * The item is found under the block's own id here, while Minecraft maps each block to its block
   * item.
   */
  public Item asItem() {
    Identifier id = BuiltInRegistries.BLOCK.getKey(this);
    Item item = id == null ? null : BuiltInRegistries.ITEM.getValue(id);
    return item == null ? Items.AIR : item;
  }
  public String toString() { Identifier id = BuiltInRegistries.BLOCK.getKey(this); return "Block{" + (id == null ? "?" : id) + "}"; }
}
