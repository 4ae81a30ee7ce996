// Stand-in for the host.
package net.minecraft.client.main;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.PlayerModelType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

public final class Main {
  public static final int MAX_TICKS = 2000;
  static final ModelLayerLocation PLAYER = layer("player", "main"), PLAYER_SLIM = layer("player_slim", "main"), ZOMBIE = layer("zombie", "main"),
  ARMOR_INNER = layer("player", "inner_armor"), ARMOR_OUTER = layer("player", "outer_armor");
  private Main() {}
  public static void main(String[] args) {
    try {
      run();
    } catch (Throwable t) {
      t.printStackTrace();
      System.exit(1);
    }
    System.exit(0);
  }
  /**
   * Runs headless for at most MAX_TICKS ticks with no window, unlike the real client entry point,
   * which parses launch options and runs until the player quits.
   */
  public static void run() {
    Minecraft mc = boot();
    mc.gui.setScreen(new TitleScreen());
    while (mc.isRunning() && mc.ticks < MAX_TICKS) {
      mc.tick();
      mc.frame(0, 0, 1F);
    }
    // With no window to close, the client ends after its ticks; the smoke check must have stopped it before.
    if (mc.isRunning() && Boolean.getBoolean("runicforge.smoke")) throw new IllegalStateException("client did not stop within " + MAX_TICKS + " ticks");
  }
  /** Loads the mod on the client and posts the client registration events; the client then shows no screen yet. */
  public static Minecraft boot() {
    ModLoader.load(Dist.CLIENT);
    Minecraft mc = new Minecraft();
    IEventBus bus = ModLoader.modBus();
    bus.post(new RegisterClientExtensionsEvent());
    // Registration events are posted here in one fixed pass, where the real game posts them during
    // mod loading and resource reloads.
    Map<ModelLayerLocation, LayerDefinition> layers = hostLayers();
    bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
    EntityModelSet models = new EntityModelSet(layers);
    bus.post(new EntityRenderersEvent.RegisterRenderers(mc.blockEntityRenderers, new BlockEntityRendererProvider.Context(new ItemModelResolver())));
    mc.playerRenderers.put(PlayerModelType.WIDE, humanoid(models, PLAYER, "textures/entity/player/wide/steve.png"));
    mc.playerRenderers.put(PlayerModelType.SLIM, humanoid(models, PLAYER_SLIM, "textures/entity/player/slim/alex.png"));
    EntityType<?> zombie = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("zombie"));
    if (zombie != null) mc.entityRenderers.put(zombie, humanoid(models, ZOMBIE, "textures/entity/zombie/zombie.png"));
    bus.post(new EntityRenderersEvent.AddLayers(mc.playerRenderers, mc.entityRenderers, models));
    bus.post(new RegisterParticleProvidersEvent(mc.particleProviders, mc.getResourceManager()));
    bus.post(new RegisterKeyMappingsEvent(mc.keyMappings));
    bus.post(new RegisterMenuScreensEvent());
    bus.post(new RegisterGuiLayersEvent(mc.guiLayers));
    return mc;
  }
  private static ModelLayerLocation layer(String model, String layer) { return new ModelLayerLocation(Identifier.withDefaultNamespace(model), layer); }
  private static Map<ModelLayerLocation, LayerDefinition> hostLayers() {
    // Only player, slim player, zombie and the two armor layers are defined, where the real game
    // defines a layer for every entity model.
    Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
    layers.put(PLAYER, LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0), 64, 64));
    // slim skins have arms 3 px wide
    MeshDefinition slim = HumanoidModel.createMesh(CubeDeformation.NONE, 0);
    slim.getRoot().addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16).addBox(-2, -2, -2, 3, 12, 4, CubeDeformation.NONE), PartPose.offset(-5, 2.5F, 0));
    slim.getRoot().addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(32, 48).addBox(-1, -2, -2, 3, 12, 4, CubeDeformation.NONE), PartPose.offset(5, 2.5F, 0));
    layers.put(PLAYER_SLIM, LayerDefinition.create(slim, 64, 64));
    layers.put(ZOMBIE, LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0), 64, 64));
    layers.put(ARMOR_INNER, LayerDefinition.create(HumanoidModel.createMesh(new CubeDeformation(0.5F), 0), 64, 32));
    layers.put(ARMOR_OUTER, LayerDefinition.create(HumanoidModel.createMesh(new CubeDeformation(1F), 0), 64, 32));
    return layers;
  }
  private static LivingEntityRenderer<LivingEntity, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> humanoid(EntityModelSet models, ModelLayerLocation layer, String texture) {
    var r = new LivingEntityRenderer<LivingEntity, HumanoidRenderState, HumanoidModel<HumanoidRenderState>>(
        new HumanoidModel<>(models.bakeLayer(layer)), Identifier.withDefaultNamespace(texture), HumanoidRenderState::new);
    // Only the armor layer is added, where the real humanoid renderers also carry layers such as
    // the held-item layer.
    r.addLayer(new HumanoidArmorLayer<>(r, new HumanoidModel<>(models.bakeLayer(ARMOR_INNER)), new HumanoidModel<>(models.bakeLayer(ARMOR_OUTER))));
    return r;
  }
}
