/*
 * Lets the player edit the mana HUD settings on a working copy that the constructor loads from
 * HudConfig. Nothing is written back until Save copies every value into HudConfig and saves the
 * spec, while Cancel and Escape leave the config as it was. The moving flag switches between two
 * modes: the normal panel of buttons, and a move mode in which the only widget is a finish button
 * and dragging the previewed HUD sets its relative position. Each frame the preview is placed and
 * drawn through the same ManaHud.layout and ManaHud.draw calls the in-game HUD uses, fed with the
 * working values.
 */
package com.velviren.runicforge;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public final class HudSettingsScreen extends Screen {
    private final Screen parent;
    private boolean enabled;
    private boolean custom;
    private int barWidth;
    private double scale;
    /**
     * Relative position from 0 to 1 across the free space left beside the HUD, used only while
     * custom is true.
     */
    private double rx;
    private double ry;
    /**
     * moving is the move mode and controls which widgets init builds; dragging is true only while
     * a left-button drag that began on the HUD is held.
     */
    private boolean moving;
    private boolean dragging;
    /**
     * Cursor offset from the HUD's top-left corner at the moment of the press, so the HUD does not
     * jump to put its corner under the cursor.
     */
    private double dragOffsetX;
    private double dragOffsetY;

    public HudSettingsScreen(Screen parent) {
        super(Component.literal("Runic Forge • Mana HUD"));
        this.parent = parent;
        enabled = HudConfig.ENABLED.get();
        barWidth = HudConfig.WIDTH.get();
        scale = HudConfig.SCALE.get();
        custom = HudConfig.CUSTOM_POSITION.get();
        rx = HudConfig.X.get();
        ry = HudConfig.Y.get();
    }

    private Component label(String value) {
        return Component.literal(value);
    }

    private void button(String text, int x, int y, int width, Runnable action) {
        addRenderableWidget(Button.builder(label(text), button -> action.run())
                .bounds(x, y, width, 20).build());
    }

    @Override protected void init() {
        int cx = width / 2;
        // In move mode the early return skips the whole settings panel, leaving only the finish
        // button on screen.
        if (moving) {
            button("Finish moving", cx - 75, height - 30, 150, () -> {
                moving = false;
                rebuildWidgets();
            });
            return;
        }

        // The panel sits 84 pixels above the centre but never closer than 32 to the top.
        // extractRenderState repeats this formula so the backdrop lines up with the buttons.
        int y = Math.max(32, height / 2 - 84);
        int left = cx - 144;
        button("Mana HUD: " + (enabled ? "ON" : "OFF"), left, y, 140, () -> {
            enabled = !enabled;
            rebuildWidgets();
        });
                button("Move HUD", cx + 4, y, 140, () -> { moving = true; rebuildWidgets(); });

        // Steps of 0.1 are rounded to two decimals so repeated clicks do not build up
        // floating-point drift, for example 1.0 becomes 0.9. The result is kept within 0.65 to
        // 2.0. These labels never change, so no rebuild is needed, and the new values show up in
        // the status line.
        button("Smaller", left, y + 28, 68,
                () -> scale = Math.max(0.65, Math.round((scale - 0.1) * 100.0) / 100.0));
        button("Larger", left + 72, y + 28, 68,
                () -> scale = Math.min(2.0, Math.round((scale + 0.1) * 100.0) / 100.0));

        // Bar width moves in steps of 8 and stays within 64 to 160.
        button("Narrower", cx + 4, y + 28, 68,
                () -> barWidth = Math.max(64, barWidth - 8));
        button("Wider", cx + 76, y + 28, 68,
                () -> barWidth = Math.min(160, barWidth + 8));

        button("Bottom left", left, y + 77, 140, () -> preset(0, 1));
        button("Bottom right", cx + 4, y + 77, 140, () -> preset(1, 1));

        button("Top left", left, y + 101, 140, () -> preset(0, 0));
        button("Top right", cx + 4, y + 101, 140, () -> preset(1, 0));

        button("Reset", left, y + 133, 92, () -> {
            // With custom false, layout ignores rx and ry and puts the HUD at 8,8.
            enabled = true; barWidth = 96; scale = 1.0; custom = false; rx = 0; ry = 1;
            rebuildWidgets();
        });
        button("Cancel", left + 98, y + 133, 92, () -> minecraft.gui.setScreen(parent));
        button("Save", left + 196, y + 133, 92, this::save);
    }

    /**
     * Any argument other than 0 counts as the far edge; the 0.015 and 0.985 insets keep the HUD
     * slightly off the exact corner.
     */
    private void preset(double x, double y) {
        custom = true;
        rx = x == 0 ? 0.015 : 0.985;
        ry = y == 0 ? 0.015 : 0.985;
    }

    private ManaHud.Layout position() {
        return ManaHud.layout(width, height, barWidth, scale, custom, rx, ry);
    }

    private void save() {
        HudConfig.ENABLED.set(enabled);
        HudConfig.WIDTH.set(barWidth);
        HudConfig.SCALE.set(scale);
        HudConfig.CUSTOM_POSITION.set(custom);
        HudConfig.X.set(rx);
        HudConfig.Y.set(ry);
        // The set calls only stage the values; SPEC.save writes them out before control returns to
        // the parent screen.
        HudConfig.SPEC.save();
        minecraft.gui.setScreen(parent);
    }

    @Override public void onClose() {
        // Escape in move mode only leaves move mode and keeps the unsaved edits; otherwise it
        // returns to the parent without saving.
        if (moving) {
            moving = false;
            dragging = false;
            rebuildWidgets();
        }
        else minecraft.gui.setScreen(parent);
    }

  @Override
public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    double mouseX = event.x();
    double mouseY = event.y();
    int button = event.button();

    // Widgets get the click first, so a button lying over the HUD takes priority over starting a
    // drag.
    if (super.mouseClicked(event, doubleClick)) {
        return true;
    }

    if (moving && button == 0 && position().contains(mouseX, mouseY)) {
        ManaHud.Layout layout = position();
        dragging = true;
        dragOffsetX = mouseX - layout.x();
        dragOffsetY = mouseY - layout.y();
        return true;
    }

    return false;
}

    @Override
public boolean mouseDragged(
        MouseButtonEvent event,
        double deltaX,
        double deltaY
) {
    double mouseX = event.x();
    double mouseY = event.y();
    int button = event.button();

    if (moving && dragging && button == 0) {
        ManaHud.Layout layout = position();

        custom = true;

        // Reverses ManaHud.layout: it removes the 2-pixel edge gap and divides by the free span,
        // which is the screen minus the HUD minus both gaps. Math.max(1, …) prevents division by
        // zero when the HUD fills the axis. For example, on a 400-wide screen with a 104-wide HUD
        // whose left edge should be at 150, rx is (150-2)/292, about 0.507.
        rx = Mth.clamp(
                (mouseX - dragOffsetX - 2.0)
                        / Math.max(1, width - layout.width() - 4),
                0.0,
                1.0
        );

        ry = Mth.clamp(
                (mouseY - dragOffsetY - 2.0)
                        / Math.max(1, height - layout.height() - 4),
                0.0,
                1.0
        );

        return true;
    }

    return super.mouseDragged(event, deltaX, deltaY);
}

    @Override
public boolean mouseReleased(MouseButtonEvent event) {
    int button = event.button();

    // A release ends a drag even if move mode has already been left.
    if (button == 0 && dragging) {
        dragging = false;
        return true;
    }

    return super.mouseReleased(event);
}

    @Override public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float dt) {
        // The game world remains visible. A thin dimming layer keeps controls readable.
    }

    @Override public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float dt) {
        // In move mode the dim is much lighter so the world behind the HUD stays visible while it
        // is positioned.
        g.fill(0, 0, width, height, moving ? 0x28000000 : 0x98061019);

        if (!moving) {
            int cx = width / 2;
            int y = Math.max(32, height / 2 - 84);
            g.fill(cx - 154, y - 29, cx + 154, y + 162, 0xf016202e);

            g.centeredText(font, title, cx, y - 21, 0xff9ceaff);
            g.centeredText(font, "Scale: " + Math.round(scale * 100) + "%   •   Bar width: " + barWidth,
                    cx, y + 55, 0xffd0dcea);
            g.centeredText(font, "Your HUD settings are saved on this computer.",
                    cx, y + 163, 0xffa3b8ce);
        } else {
            g.centeredText(font, "Drag the mana HUD anywhere on screen", width / 2, 12, 0xff9ceaff);
            g.centeredText(font, "Finish moving, then Save to keep the change",
                    width / 2, 25, 0xffc8d5e5);
        }

        ManaHud.Layout layout = position();
        // Mirrors ManaHud.render's reading of ClientState so the preview shows the same numbers.
        // Without a player the preview shows a placeholder of 80.
        int max = Math.max(100, ClientState.data.getIntOr("max", 0));
        int current = minecraft.player == null ? 80 : Mth.clamp((int) ClientState.data.getFloatOr("mana", 0f), 0, max);

        // equipped and mode are passed as true so the preview always includes the status line,
        // giving the HUD its full size while it is dragged.
        ManaHud.draw(g, layout.x(), layout.y(), barWidth, ManaHud.fitScale(width, height, barWidth, scale), current, max, true, true);

        if (moving) {
            g.outline(layout.x() - 2, layout.y() - 2, layout.width() + 4, layout.height() + 4, 0xff6ae5ff);
        }

        // super runs last so the widgets are drawn above the dim and the preview.
        super.extractRenderState(g, mx, my, dt);
    }
}
