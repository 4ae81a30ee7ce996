// Stand-in for the host.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.network.PacketDistributor;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Quaternionf;

public class Minecraft {
  private static Minecraft instance;
  public final Gui gui = new Gui();
  public final Font font = new Font();
  public LocalPlayer player;
  public ClientLevel level;
  public MultiPlayerGameMode gameMode;
  public HitResult hitResult;
  /**
   * The GUI size is fixed here; Minecraft derives it from the window size and the GUI scale.
   */
  public final int guiWidth = 427, guiHeight = 240;
  // filled by the client registration events
  public final Map<ParticleType<?>, ParticleProvider<?>> particleProviders = new HashMap<>();
  public final Map<Identifier, GuiLayer> guiLayers = new LinkedHashMap<>();
  public final List<KeyMapping> keyMappings = new ArrayList<>();
  public final Map<PlayerModelType, EntityRenderer<?, ?>> playerRenderers = new LinkedHashMap<>();
  public final Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers = new LinkedHashMap<>();
  public final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> blockEntityRenderers = new HashMap<>();
  // the record of the last frame drawn
  public GuiGraphicsExtractor lastGui;
  public SubmitNodeCollector lastWorld;
  public int ticks;
  private boolean running = true;
  // the in-process server this client has joined, and this client's player on it
  public MinecraftServer server;
  public ServerPlayer serverPlayer;
  public Minecraft() {
    instance = this;
    gui.setOverlay(new Gui.Overlay("resource reload"));
  }
  public static Minecraft getInstance() { return instance; }
  /**
   * Here resources always come from the classpath; Minecraft's manager reads the loaded resource
   * packs.
   */
  public ResourceManager getResourceManager() { return ResourceManager.CLASSPATH; }
  public void stop() { running = false; }
  public boolean isRunning() { return running; }
  /** Joins the in-process server as a new player, as the host's integrated server does. */
  public ServerPlayer joinWorld(MinecraftServer server, String name) {
    this.server = server;
    ServerPlayer sp = new ServerPlayer(server.overworld(), UUID.nameUUIDFromBytes(name.getBytes()), name);
    server.overworld().addFreshEntity(sp);
    level = new ClientLevel(server.overworld());
    player = new LocalPlayer(level, sp.getUUID(), name);
    link(sp);
    gui.setScreen(null);
    mirror();
    return sp;
  }
  /** The respawn button after death: the server makes the new player (posting PlayerEvent.Clone) and this client follows it. */
  public void respawn() { link(serverPlayer.respawn()); mirror(); }
  private void link(ServerPlayer sp) {
    serverPlayer = sp;
    PacketDistributor.connect(sp, player);
    sp.menuListener = (menu, title) -> { mirror(); MenuScreens.create(menu.getType(), this, menu.containerId, title); mirror(); };
    gameMode = new MultiPlayerGameMode(new MultiPlayerGameMode.Connection() {
      public void clickMenuButton(int id, int button) { if (open(id)) sp.containerMenu.clickMenuButton(sp, button); mirror(); }
      public void clickSlot(int id, int slot, int button, ClickType type) { if (open(id)) sp.containerMenu.clicked(slot, button, type, sp); mirror(); }
      public void closeContainer(int id) { if (open(id)) sp.closeContainer(); player.containerMenu = null; mirror(); }
      private boolean open(int id) { return sp.containerMenu != null && sp.containerMenu.containerId == id; }
    });
  }
  /** Copies what the server holds for this player to the client's player and open menu. */
  private void mirror() {
    ServerPlayer sp = serverPlayer;
    if (sp == null || player == null) return;
    player.setPos(sp.position()); player.setYRot(sp.getYRot()); player.setXRot(sp.getXRot()); player.setGameMode(sp.isCreative() ? GameType.CREATIVE : sp.isSpectator() ? GameType.SPECTATOR : GameType.SURVIVAL);
    for (int i = 0; i < sp.getInventory().getContainerSize(); i++) player.getInventory().setItem(i, sp.getInventory().getItem(i).copy());
    if (player.containerMenu != null && sp.containerMenu != null && player.containerMenu.containerId == sp.containerMenu.containerId)
      for (int i = 0; i < sp.containerMenu.slots.size(); i++) player.containerMenu.slots.get(i).set(sp.containerMenu.slots.get(i).getItem().copy());
    if (player.containerMenu != null && sp.containerMenu == null) { player.containerMenu = null; if (gui.screen() instanceof AbstractContainerScreen<?>) gui.setScreen(null); }
  }
  public void tick() {
    if (server != null) { server.tick(); mirror(); }
    hitResult = player == null ? null : player.pick(player.blockInteractionRange(), 1F, false);
    if (level != null) level.tickParticles();
    ticks++;
    // Only the Post tick event is posted here; NeoForge also posts ClientTickEvent.Pre before the
    // client tick.
    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
  }
  // A key press goes to the open screen, else to every registered mapping on that key.
  public void keyPressed(int key) {
    if (gui.screen() != null) gui.screen().keyPressed(key);
    else for (KeyMapping k : keyMappings) if (k.getKey() == key) k.press();
  }
  // Leaving the world: the logout event, then the integrated server stops (saving it) and the world and player are dropped.
  public void disconnect() {
    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    PacketDistributor.disconnect();
    if (serverPlayer != null) serverPlayer.disconnect();
    if (server != null) server.stop();
    server = null; serverPlayer = null;
    player = null; level = null; gameMode = null; hitResult = null;
    gui.setScreen(null);
  }
  public void frame(int mouseX, int mouseY, float partialTick) {
    SubmitNodeCollector world = new SubmitNodeCollector();
    GuiGraphicsExtractor g = new GuiGraphicsExtractor(guiWidth, guiHeight);
    if (level != null && player != null) {
      extractLevel(world, partialTick);
      for (GuiLayer layer : guiLayers.values()) layer.render(g, partialTick);
    }
    if (gui.screen() != null) gui.screen().extractRenderState(g, mouseX, mouseY, partialTick);
    // Here the reload ends after one drawn frame; Minecraft's loading overlay stays until the
    // resource reload finishes.
    if (gui.overlay() != null) {
      // the reload is complete once a frame has been drawn
      g.fill(0, 0, guiWidth, guiHeight, 0xffef323d);
      g.centeredText(font, gui.overlay().reason(), guiWidth / 2, guiHeight / 2, 0xffffffff);
      gui.setOverlay(null);
    }
    lastGui = g;
    lastWorld = world;
  }
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void extractLevel(SubmitNodeCollector world, float partialTick) {
    CameraRenderState camera = new CameraRenderState();
    camera.pos = player.getEyePosition();
    camera.orientation = new Quaternionf().rotationYXZ((float) Math.toRadians(180 - player.getYRot()), (float) -Math.toRadians(player.getXRot()), 0);
    PoseStack pose = new PoseStack();
    Vec3 c = camera.pos;
    // A fixed 64-block box around the eye picks the entities here, where Minecraft culls with each
    // renderer's own checks and the view frustum.
    for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, new AABB(c.x - 64, c.y - 64, c.z - 64, c.x + 64, c.y + 64, c.z + 64), x -> true)) {
      // Every player is drawn with the wide-model renderer here; Minecraft picks the renderer from
      // the player's skin model.
      EntityRenderer r = e instanceof Player ? playerRenderers.get(PlayerModelType.WIDE) : entityRenderers.get(e.getType());
      if (r == null) continue;
      var state = r.createRenderState();
      r.extractRenderState(e, state, partialTick);
      r.submit(state, pose, world, camera);
    }
    for (BlockEntity be : level.blockEntities()) {
      BlockEntityRenderer r = blockEntityRenderers.get(be.getType());
      if (r == null || r.getRenderBoundingBox(be).getCenter().distanceTo(c) > r.getViewDistance()) continue;
      var state = r.createRenderState();
      r.extractRenderState(be, state, partialTick, c, null);
      pose.pushPose();
      pose.translate(be.getBlockPos().getX() - c.x, be.getBlockPos().getY() - c.y, be.getBlockPos().getZ() - c.z);
      r.submit(state, pose, world, camera);
      pose.popPose();
    }
    for (Particle p : level.particles) if (p instanceof SingleQuadParticle q) q.submit(world, partialTick);
    if (hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
      ExtractBlockOutlineRenderStateEvent event = NeoForge.EVENT_BUS.post(new ExtractBlockOutlineRenderStateEvent(world));
      if (!event.isCanceled()) world.submitOutline(hit.getBlockPos(), 0x66000000);
    }
  }
}
