// Stand-in for the host.
package net.minecraft.gametest.framework;

public class GameTestAssertException extends RuntimeException {
  public GameTestAssertException(String message) { super(message); }
}
