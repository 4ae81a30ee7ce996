// Stand-in for the host.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
  private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
  private final ServerLevel overworld;

  public MinecraftServer() { overworld = new ServerLevel(this, Path.of(System.getProperty("runicforge.gamedir", "run"), "world")); }
  public ServerLevel overworld() { return overworld; }
  public void execute(Runnable task) { tasks.add(task); }
  public void tick() {
    for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
    overworld.tick();
  }
  public void stop() { overworld.getDataStorage().save(); }
}
