// Stand-in for the host.
package net.minecraft.gametest.framework;

import net.minecraft.core.Holder;

public abstract class GameTestInstance {
  /** The test data (environment, template, ticks) is not used: the stand-in runs each test once over an empty area. */
  protected GameTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> info) {}
  public abstract void run(GameTestHelper helper);
}
