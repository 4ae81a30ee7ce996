// Stand-in for the host.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record Tool(List<Rule> rules, float defaultMiningSpeed) {
  public record Rule(TagKey<Block> blocks, float speed, boolean correctForDrops) {}

  /**
   * The first rule whose tag matches wins here, while Minecraft skips rules that set no speed.
   */
  public float getMiningSpeed(BlockState state) { for (Rule r : rules) if (state.is(r.blocks)) return r.speed; return defaultMiningSpeed; }
  public boolean isCorrectForDrops(BlockState state) { for (Rule r : rules) if (state.is(r.blocks)) return r.correctForDrops; return false; }
}
