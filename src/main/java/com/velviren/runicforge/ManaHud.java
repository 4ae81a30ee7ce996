/*
 * Works out where the mana bar goes and draws it. fitScale shrinks the requested scale so the
 * unscaled box of barWidth+4 by 28 fits the screen minus 4 pixels. layout turns that into a pixel
 * rectangle, fixed at 8,8 or placed from 0 to 1 relative coordinates across the span between
 * 2-pixel edge gaps. render reads the config and the synced ClientState, and skips drawing when
 * the HUD is hidden, the player is a spectator, the HUD is disabled, or the settings screen is
 * open.
 */
package com.velviren.runicforge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Mth;

public final class ManaHud {
    /**
     * Bounds are half-open, so a point on the right or bottom edge is outside.
     */
    public record Layout(int x, int y, int width, int height) {
        public boolean contains(double mouseX, double mouseY) {
            return mouseX >= x && mouseX < x + width
                    && mouseY >= y && mouseY < y + height;
        }
    }

    public static double fitScale(int screenWidth, int screenHeight,
                                  int barWidth, double requested) {
        // Example: a 320x240 screen with bar width 96 and a requested 2.0 gives fitX=316/100=3.16
        // and fitY≈8.43, so 2.0 is kept. On a 150-wide screen fitX is 1.46 and wins.
        double fitX = (screenWidth - 4.0) / (barWidth + 4);
        double fitY = (screenHeight - 4.0) / 28.0;
        return Math.min(requested, Math.min(fitX, fitY));
    }

    public static Layout layout(int screenWidth, int screenHeight, int barWidth,
                                double requestedScale, boolean custom,
                                double relativeX, double relativeY) {
        double scale = fitScale(screenWidth, screenHeight, barWidth, requestedScale);
        int width = (int) Math.ceil((barWidth + 4) * scale);
        int height = (int) Math.ceil(28 * scale);
        int edgeGap = 2;
        // Math.max keeps the upper bound at least the gap when the HUD is wider than the screen.
        int maximumX = Math.max(edgeGap, screenWidth - width - edgeGap);
        int maximumY = Math.max(edgeGap, screenHeight - height - edgeGap);

        // Example: a 400-wide screen with a 100-wide HUD has maximumX 298, so relativeX 0.5 gives
        // 2+round(0.5*296)=150.
        int x = custom
                ? edgeGap + (int) Math.round(Mth.clamp(relativeX, 0, 1)
                * Math.max(0, maximumX - edgeGap))
                : 8;
        int y = custom
                ? edgeGap + (int) Math.round(Mth.clamp(relativeY, 0, 1)
                * Math.max(0, maximumY - edgeGap))
                : 8;
        x = Mth.clamp(x, edgeGap, maximumX);
        y = Mth.clamp(y, edgeGap, maximumY);
        return new Layout(x, y, width, height);
    }

    public static void render(GuiGraphicsExtractor graphics) {
        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft.player == null
                || minecraft.gui.hud.isHidden()
                || minecraft.player.isSpectator()
                || !HudConfig.ENABLED.get()
                || minecraft.gui.screen() instanceof HudSettingsScreen) {
            return;
        }

        int max = Math.max(100, ClientState.data.getIntOr("max", 0));
        // Max is at least 100 and mana is held within 0 to max, so the bar never overfills.
        int mana = Mth.clamp((int) ClientState.data.getFloatOr("mana", 0F), 0, max);
        int width = HudConfig.WIDTH.get();
        double scale = fitScale(graphics.guiWidth(), graphics.guiHeight(),
                width, HudConfig.SCALE.get());
        Layout layout = layout(
                graphics.guiWidth(),
                graphics.guiHeight(),
                width,
                scale,
                HudConfig.CUSTOM_POSITION.get(),
                HudConfig.X.get(),
                HudConfig.Y.get());

        draw(
                graphics,
                layout.x(),
                layout.y(),
                width,
                scale,
                mana,
                max,
                Equipment.tool(minecraft.player.getMainHandItem()),
                ClientState.data.getBooleanOr("tool_mode", false));
    }

    /**
     * After the translate and scale, every coordinate below is in unscaled HUD units starting at
     * x,y.
     */
    public static void draw(GuiGraphicsExtractor g, int x, int y, int w,
                            double scale, int mana, int max,
                            boolean equipped, boolean mode) {
        Font font = Minecraft.getInstance().font;
        g.pose().pushMatrix();
        g.pose().translate(x, y);
        g.pose().scale((float) scale, (float) scale);

        // Compact glowing gem surrounded by a pixel frame and thin mana channel
        g.pose().pushMatrix();
        g.pose().scale(0.75F, 0.75F);
        // Below width 80 the label is left out so it does not run into the right-aligned numbers.
        if (w >= 80) {
            g.text(font, "MANA", 17, 1, 0xffbba8e3, true);
        }
        String numbers = mana + " / " + max;
        // The right edge w+1 is divided by 0.75 to map it into the 0.75-scaled text space, so the
        // numbers end level with the bar.
        g.text(font, numbers, Math.round(((w + 1) / 0.75F) - font.width(numbers)), 1,
                0xffc6f6ff, true);
        g.pose().popMatrix();

        g.fill(9, 9, w + 2, 19, 0xc80b101b);
        g.fill(10, 9, w, 10, 0xff67758a);
        g.fill(10, 18, w, 19, 0xff293444);
        g.fill(10, 10, w + 1, 11, 0xff253c50);
        g.fill(10, 17, w + 1, 18, 0xff143045);
        g.fill(11, 11, w, 17, 0xff091522);

        int channelWidth = w - 11;
        // The fill is proportional to mana over max and clamped to the channel. For example, w 96
        // gives a channel of 85, and 50 of 100 mana rounds 42.5 up to 43.
        int fill = Mth.clamp(Math.round(channelWidth * (float) mana
                / Math.max(1, max)), 0, channelWidth);
        if (fill > 0) {
            g.fillGradient(11, 11, 11 + fill, 17, 0xff52e2f2, 0xff174e95);
            g.fill(11, 11, 11 + fill, 12, 0xffb3ffff);
            g.fill(11, 16, 11 + fill, 17, 0xff383b9e);
        }

        for (int i = 1; i < 4; i++) {
            // Three faint tick marks split the channel into quarters.
            int gridX = 11 + channelWidth * i / 4;
            g.fill(gridX, 13, gridX + 1, 17, 0x60354566);
        }

        // Mana gem
        diamond(g, 7, 14, 6, 0xff283244);
        diamond(g, 7, 14, 5, 0xffa699ce);
        diamond(g, 7, 14, 4, 0xff503f87);

        diamond(g, 7, 13, 3, 0xff8b75c2);
        g.fill(7, 11, 8, 16, 0xffabf8ff);
        g.fill(5, 13, 10, 14, 0xffabf8ff);

        // A small end cap is centred on the bar's right edge at x=w.
        diamond(g, w, 14, 3, 0xff4e596e);
        diamond(g, w, 14, 2, 0xff7eaec3);
        diamond(g, w, 14, 1, 0xffb5faff);

        if (equipped) {
            g.pose().pushMatrix();
            g.pose().scale(0.65F, 0.65F);
            g.text(font, "RUNIC " + (mode ? "ACTIVE" : "OFF"), 19, 32,
                    0xff000000 | (mode ? 0x8beaff : 0x8a879b),
                    true);
            g.pose().popMatrix();
        }
        g.pose().popMatrix();
    }

    /**
     * Draws a filled diamond as 2·radius+1 one-pixel rows, each radius-|row| pixels to either side
     * of cx.
     */
    private static void diamond(GuiGraphicsExtractor g, int cx, int cy,
                                int radius, int color) {
        for (int row = -radius; row <= radius; row++) {
            int half = radius - Math.abs(row);
            g.fill(cx - half, cy + row, cx + half + 1, cy + row + 1, color);
        }
    }

}
