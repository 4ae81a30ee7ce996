// Stand-in for the host.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
  private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
  private final ServerLevel overworld;
  private int tickCount;

  public MinecraftServer() { overworld = new ServerLevel(this, Path.of(System.getProperty("runicforge.gamedir", "run"), "world")); }
  public ServerLevel overworld() { return overworld; }
  public int getTickCount() { return tickCount; }
  // Everything here runs on the server's own thread, where the host runs the task at once.
  public void execute(Runnable task) { task.run(); }
  // Queued for the next tick, wherever it comes from.
  public void schedule(TickTask task) { tasks.add(task); }
  public void tick() {
    tickCount++;
    for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
    overworld.tick();
  }
  public void stop() { overworld.getDataStorage().save(); }
}
