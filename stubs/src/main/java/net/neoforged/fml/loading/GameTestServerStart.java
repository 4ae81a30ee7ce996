// Stand-in for the host.
package net.neoforged.fml.loading;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

public final class GameTestServerStart {
  /** Distance between the origins of two tests' areas, wider than any reach a test uses. */
  private static final int SPACING = 128;

  private GameTestServerStart() {}

  public static void main(String[] args) { System.exit(run() > 0 ? 1 : 0); }

  /** Runs every registered test once, prints each failure and the totals; returns the failed count. */
  public static int run() {
    ModLoader.load(Dist.DEDICATED_SERVER);
    ServerLevel level = new MinecraftServer().overworld();
    RegisterGameTestsEvent event = ModLoader.modBus().post(new RegisterGameTestsEvent());
    int passed = 0, failed = 0, i = 0;
    for (var e : event.tests.entrySet()) {
      String reason = run(e.getValue(), level, new BlockPos(i++ * SPACING, 0, 0));
      if (reason == null) passed++;
      else { failed++; System.out.println("FAILED " + e.getKey() + ": " + reason); }
    }
    System.out.println(passed + " passed, " + failed + " failed");
    return failed;
  }

  /** Null when the test succeeded, else why it failed. */
  private static String run(GameTestInstance test, ServerLevel level, BlockPos origin) {
    try {
      GameTestHelper helper = new GameTestHelper(level, origin);
      test.run(helper);
      return helper.succeeded() ? null : "the test did not succeed";
    } catch (Throwable t) { return t.getMessage() != null ? t.getMessage() : t.toString(); }
  }
}
