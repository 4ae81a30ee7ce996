/*
 * Wires the mod's client side into NeoForge. The outer class registers the config screen factory,
 * the armour tint override, layer definitions, the engraved armour render layer, particle
 * providers, key mappings, the forge menu screen and the mana HUD layer. The nested Events class
 * runs every client tick. An optional one-shot smoke check can validate armour assets and HUD
 * layout and then quit; otherwise the tick drives weapon effects and tool preview and turns key
 * presses into packets. Each toggle key is sent as its index in KEYS, and logging out clears the
 * shared ClientState data tag.
 */
package com.velviren.runicforge;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ExtractBlockOutlineRenderStateEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.registries.DeferredItem;

@EventBusSubscriber(modid = "runicforge", value = Dist.CLIENT)
public class Client {
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(RunicForge.id("controls"));
    /**
     * Order matters: a press on KEYS[i] is sent as Networking.Toggle(i), so reordering or
     * inserting entries changes which toggle each key triggers. Default keys are given as raw key
     * codes.
     */
    private static final KeyMapping[] KEYS = {
            new KeyMapping("key.runicforge.tool", 86, CATEGORY),
            new KeyMapping("key.runicforge.night", 78, CATEGORY),
            new KeyMapping("key.runicforge.breathing", 66, CATEGORY),
            new KeyMapping("key.runicforge.armor", 71, CATEGORY),
            new KeyMapping("key.runicforge.flight", 72, CATEGORY)
    };
    /**
     * Kept out of KEYS because it opens a local screen instead of sending a toggle, and so has no
     * toggle index.
     */
    private static final KeyMapping HUD_SETTINGS =
            new KeyMapping("key.runicforge.hud", 79, CATEGORY);

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent e) {
        // enqueueWork defers the registration to the main thread, and orElseThrow fails setup if
        // no container with this mod id is loaded. The factory ignores the container and passes
        // the calling screen on as the parent.
        e.enqueueWork(() -> ModList.get().getModContainerById("runicforge").orElseThrow()
                .registerExtensionPoint(IConfigScreenFactory.class,
                        (container, parent) -> new HudSettingsScreen(parent)));
    }

    // The vanilla armour layer gets a zero tint; EngravedArmorLayer draws the runic armour itself.
    @SubscribeEvent
    public static void armorExtensions(RegisterClientExtensionsEvent e) {
        // The item list is every GEAR entry whose registered item is a RunicArmorItem, so engraved
        // non-runic armour keeps its normal vanilla tint.
        e.registerItem(new IClientItemExtensions() {
                    @Override
                    public int getArmorLayerTintColor(ItemStack stack, EquipmentClientInfo.Layer layer, int layerIdx, int fallbackColor) {
                        return 0;
                    }
                },
                RunicForge.GEAR.values().stream()
                        .map(DeferredItem::get)
                        .filter(RunicArmorItem.class::isInstance)
                        .toArray(Item[]::new));
    }

    @SubscribeEvent
    public static void forgeRenderer(EntityRenderersEvent.RegisterRenderers e) {
        e.registerBlockEntityRenderer(RunicForge.FORGE_ENTITY.get(), ForgeBlockRenderer::new);
    }

    @SubscribeEvent
    public static void armorDefinitions(EntityRenderersEvent.RegisterLayerDefinitions e) {
        // Registers one runic armour layer definition per armour slot, then the two
        // engraved-armour shells that differ only in inflation.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            e.registerLayerDefinition(RunicArmorModels.layer(slot), () -> RunicArmorModels.definition(slot));
        }
        e.registerLayerDefinition(EngravedArmorLayer.OUTER, () -> EngravedArmorLayer.definition(false));
        e.registerLayerDefinition(EngravedArmorLayer.INNER, () -> EngravedArmorLayer.definition(true));
    }

    @SubscribeEvent
    public static void armorLayers(EntityRenderersEvent.AddLayers e) {
        // Clears RunicArmorModels before the layer is attached, first to each player skin renderer
        // and then to each entity type renderer offered by the event.
        RunicArmorModels.clear();
        for (PlayerModelType skin : e.getSkins()) {
            addArmorLayer(e.getPlayerRenderer(skin), e.getEntityModels());
        }
        for (EntityType<?> type : e.getEntityTypes()) {
            addArmorLayer(e.getRenderer(type), e.getEntityModels());
        }
    }

    /**
     * Attaches EngravedArmorLayer only to living renderers whose model is a HumanoidModel and
     * skips the rest. The raw RenderLayerParent cast is needed because the wildcard types cannot
     * be matched to the layer's type parameters.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void addArmorLayer(EntityRenderer<?, ?> renderer, EntityModelSet models) {
        if (renderer instanceof LivingEntityRenderer<?, ?, ?> living && living.getModel() instanceof HumanoidModel<?>) {
            living.addLayer(new EngravedArmorLayer<>((RenderLayerParent) living, models));
        }
    }

    @SubscribeEvent
    public static void particles(RegisterParticleProvidersEvent e) {
        // Each FX entry gets a sprite-set provider that also receives the entry's name, so a
        // single RunicParticle.Provider class serves every effect.
        RunicForge.FX.forEach((name, type) ->
                e.registerSpriteSet(type.get(), sprites -> new RunicParticle.Provider(sprites, name)));
    }

    @SubscribeEvent
    public static void keys(RegisterKeyMappingsEvent e) {
        for (KeyMapping key : KEYS) {
            e.register(key);
        }
        e.register(HUD_SETTINGS);
    }

    @SubscribeEvent
    public static void screens(RegisterMenuScreensEvent e) {
        e.register(RunicForge.MENU.get(), ForgeScreen::new);
    }

    @SubscribeEvent
    public static void layers(RegisterGuiLayersEvent e) {
        // Drawn above all other GUI layers; the partial-tick argument is ignored.
        e.registerAboveAll(RunicForge.id("mana"), (g, dt) -> ManaHud.render(g));
    }

    @EventBusSubscriber(modid = "runicforge", value = Dist.CLIENT)
    public static class Events {
        /**
         * Set as soon as the smoke check starts, so it runs at most once per session even if the
         * title screen shows again.
         */
        private static boolean smokeRun;

        @SubscribeEvent
        public static void tick(ClientTickEvent.Post e) {
            // Smoke mode runs only when the runicforge.smoke system property is true, no overlay
            // is showing, and the current screen is the title screen or a screen whose simple
            // class name is AccessibilityOnboardingScreen.
            if (Boolean.getBoolean("runicforge.smoke") && !smokeRun
                    && Minecraft.getInstance().gui.overlay() == null
                    && (Minecraft.getInstance().gui.screen() instanceof TitleScreen
                    || Minecraft.getInstance().gui.screen() != null
                    && Minecraft.getInstance().gui.screen().getClass().getSimpleName().equals("AccessibilityOnboardingScreen"))) {
                smokeRun = true;
                // For each of the 6 materials and 4 slots, builds the runic base, glow and
                // engraving models and requires both plated textures to exist. A missing resource
                // makes orElseThrow throw and aborts the check.
                for (String material : new String[]{"leather", "chainmail", "iron", "gold", "diamond", "netherite"}) {
                    for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
                        RunicArmorModels.get(slot, material);
                        Minecraft.getInstance().getResourceManager()
                                .getResource(RunicForge.id("textures/models/armor/plated_" + material + ".png"))
                                .orElseThrow();
                        Minecraft.getInstance().getResourceManager()
                                .getResource(RunicForge.id("textures/models/armor/plated_" + material + "_glow.png"))
                                .orElseThrow();
                        RunicArmorModels.glow(slot, material);
                        RunicArmorModels.engraving(slot, material);
                    }
                }
                // Lays out the mana HUD for all 27 combinations of width, height and GUI scale.
                // Each layout must sit at y 8, start at x 2 or more, and fit inside the screen.
                // For example, the 320 by 240 case fails if x plus the layout width exceeds 320.
                for (int width : new int[]{320, 854, 1920})
                    for (int height : new int[]{240, 480, 1080})
                        for (double scale : new double[]{0.65, 1, 2}) {
                            ManaHud.Layout layout = ManaHud.layout(
                                    width, height, 96, scale, false, 0, 0);
                            if (layout.y() != 8
                                    || layout.x() < 2
                                    || layout.x() + layout.width() > width
                                    || layout.y() + layout.height() > height)
                                throw new IllegalStateException("Mana HUD bounds failed");
                        }
                System.out.println("RUNICFORGE_CLIENT_SMOKE_READY: title screen, all armor model variants and HUD layouts passed");
                // Stops the client after printing the marker, and return skips the normal tick
                // work below.
                Minecraft.getInstance().stop();
                return;
            }
            // Both run on every tick, even when no player is in a world.
            WeaponEffects.tick();
            ToolPreview.tick();
            // While there is no player, no key presses are consumed, so the loops below only drain
            // clicks while in a world.
            if (Minecraft.getInstance().player == null) return;
            // Drains every queued press. A settings screen opens only when no other screen is
            // open; otherwise the press is consumed with no effect.
            while (HUD_SETTINGS.consumeClick()) {
                if (Minecraft.getInstance().gui.screen() == null)
                    Minecraft.getInstance().gui.setScreen(new HudSettingsScreen(null));
            }
            for (int i = 0; i < KEYS.length; i++) {
                // Each queued click sends its own packet, so two presses in one tick send two
                // toggles.
                while (KEYS[i].consumeClick()) {
                    ClientPacketDistributor.sendToServer(new Networking.Toggle(i));
                }
            }
        }

        @SubscribeEvent
        public static void highlight(ExtractBlockOutlineRenderStateEvent e) {
            ToolPreview.render(e);
        }

        @SubscribeEvent
        public static void logout(ClientPlayerNetworkEvent.LoggingOut e) {
            // Replaces the data tag with an empty one, so the next session starts without the
            // previous tag's contents.
            ClientState.data = new CompoundTag();
        }
    }
}
