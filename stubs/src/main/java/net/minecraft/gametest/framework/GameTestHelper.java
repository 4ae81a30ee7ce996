// Stand-in for the host.
package net.minecraft.gametest.framework;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
  private final ServerLevel level;
  private final BlockPos origin;
  private boolean succeeded;

  public GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin.immutable(); }
  public ServerLevel getLevel() { return level; }
  public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative); }
  public void assertTrue(boolean condition, String message) { if (!condition) throw new GameTestAssertException(message); }
  public void succeed() { succeeded = true; }
  public boolean succeeded() { return succeeded; }
  public void setBlock(int x, int y, int z, Block block) { level.setBlock(absolutePos(new BlockPos(x, y, z)), block.defaultBlockState(), 3); }
  public Player makeMockPlayer(GameType type) {
    Player p = new Player(level, UUID.randomUUID(), "test-mock-player") {};
    p.setGameMode(type);
    p.setPos(Vec3.atBottomCenterOf(origin));
    return p;
  }
  public <E extends Entity> E spawn(EntityType<E> type, BlockPos relative) {
    E e = type.create(level);
    e.setPos(Vec3.atBottomCenterOf(absolutePos(relative)));
    level.addFreshEntity(e);
    return e;
  }
}
