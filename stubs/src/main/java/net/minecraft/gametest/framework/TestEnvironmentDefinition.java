// Stand-in for the host.
package net.minecraft.gametest.framework;

public interface TestEnvironmentDefinition<T> {
  record AllOf() implements TestEnvironmentDefinition<Object> {}
}
