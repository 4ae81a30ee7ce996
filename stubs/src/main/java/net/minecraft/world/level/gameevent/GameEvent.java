// Stand-in for the host.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The event holds a name here, while Minecraft's event holds a notification radius.
 */
public record GameEvent(String name) {
  public static final Holder<GameEvent> BLOCK_CHANGE = Holder.direct(new GameEvent("block_change"));
  public record Context(Entity sourceEntity, BlockState affectedState) {
    public static Context of(Entity source, BlockState state) { return new Context(source, state); }
  }
}
