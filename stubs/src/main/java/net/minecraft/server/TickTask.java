// Stand-in for the host.
package net.minecraft.server;

/** A task for the server's queue, with the tick it was made in. */
public record TickTask(int tick, Runnable task) implements Runnable {
  public void run() { task.run(); }
}
