// Stand-in for the host.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class FunctionGameTestInstance extends GameTestInstance {
  private final ResourceKey<Consumer<GameTestHelper>> function;

  public FunctionGameTestInstance(ResourceKey<Consumer<GameTestHelper>> function, TestData<Holder<TestEnvironmentDefinition<?>>> data) { super(data); this.function = function; }
  public void run(GameTestHelper helper) {
    Consumer<GameTestHelper> f = BuiltInRegistries.TEST_FUNCTION.getValue(function.identifier());
    if (f == null) throw new IllegalStateException("No test function " + function.identifier());
    f.accept(helper);
  }
}
