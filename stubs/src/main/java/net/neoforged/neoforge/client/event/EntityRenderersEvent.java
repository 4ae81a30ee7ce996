// Stand-in for the host.
package net.neoforged.neoforge.client.event;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
  public static class RegisterLayerDefinitions extends EntityRenderersEvent {
    private final Map<ModelLayerLocation, LayerDefinition> layers;
    public RegisterLayerDefinitions(Map<ModelLayerLocation, LayerDefinition> layers) { this.layers = layers; }
    public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
      if (layers.putIfAbsent(layer, definition.get()) != null) throw new IllegalArgumentException("Duplicate layer registration for " + layer);
    }
  }
  /**
   * Has no registerEntityRenderer, unlike NeoForge.
   */
  public static class RegisterRenderers extends EntityRenderersEvent {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers;
    private final BlockEntityRendererProvider.Context context;
    public RegisterRenderers(Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers, BlockEntityRendererProvider.Context context) {
      this.renderers = renderers; this.context = context;
    }
    public <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
      // Builds the renderer at once from the context, whereas NeoForge keeps the provider and
      // builds the renderer when renderers are created.
      renderers.put(type, provider.create(context));
    }
  }
  public static class AddLayers extends EntityRenderersEvent {
    private final Map<PlayerModelType, EntityRenderer<?, ?>> players;
    private final Map<EntityType<?>, EntityRenderer<?, ?>> entities;
    private final EntityModelSet models;
    public AddLayers(Map<PlayerModelType, EntityRenderer<?, ?>> players, Map<EntityType<?>, EntityRenderer<?, ?>> entities, EntityModelSet models) {
      this.players = players; this.entities = entities; this.models = models;
    }
    public Set<PlayerModelType> getSkins() { return players.keySet(); }
    public EntityRenderer<?, ?> getPlayerRenderer(PlayerModelType skin) { return players.get(skin); }
    public Set<EntityType<?>> getEntityTypes() { return entities.keySet(); }
    public EntityRenderer<?, ?> getRenderer(EntityType<?> type) { return entities.get(type); }
    public EntityModelSet getEntityModels() { return models; }
  }
}
