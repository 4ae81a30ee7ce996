// Stand-in for the host.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final DimensionDataStorage dataStorage;

  public ServerLevel(MinecraftServer server, Path folder) { super(false); this.server = server; dataStorage = new DimensionDataStorage(folder.resolve("data")); }
  public MinecraftServer getServer() { return server; }
  public DimensionDataStorage getDataStorage() { return dataStorage; }
  public RecipeAccess recipeAccess() { return ModLoader.recipes(); }
  public List<ServerPlayer> players() { return entities.stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(ServerPlayer.class::cast).toList(); }

  public void tick() {
    gameTime++;
    for (Entity e : List.copyOf(entities)) {
      if (e.isRemoved()) continue;
      if (!(e instanceof ServerPlayer p)) { e.tick(); continue; }
      p.tick();
      // Only Post is posted, after the tick; NeoForge also posts PlayerTickEvent.Pre before it.
      NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
    }
    entities.removeIf(Entity::isRemoved);
  }
}
