/*
 * Builds the NeoForge config spec for the mana HUD in a static initializer. The settings are
 * grouped under a manaHud section, and each range-checked value gets a default. The public static
 * fields expose the live values to the code that draws the HUD.
 */
package com.velviren.runicforge;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class HudConfig
{
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLED, CUSTOM_POSITION;
    public static final ModConfigSpec.IntValue WIDTH;
    public static final ModConfigSpec.DoubleValue SCALE, X, Y;

    static
    {
        var b = new ModConfigSpec.Builder();
        b.push("manaHud");
        ENABLED = b.comment("Show the mana HUD.").define("enabled", true);
        WIDTH = b.comment("Mana bar width in GUI pixels before scaling.").defineInRange("width", 96, 64, 160);
        SCALE = b.comment("Scale of the entire mana HUD.").defineInRange("scale", 1.0, .65, 2.0);
        // With customPosition off, the x and y values below are ignored, per the option's own
        // comment.
        CUSTOM_POSITION = b.comment("False uses bottom-left with an 8-pixel margin. True uses normalized x/y.")
                .define("customPosition", false);
        X = b.comment("Horizontal position: 0 is left, 1 is right.").defineInRange("x", 0.0, 0.0, 1.0);
        Y = b.comment("Vertical position: 0 is top, 1 is bottom.").defineInRange("y", 1.0, 0.0, 1.0);
        b.pop();
        // build() must come after pop() so the section closes before SPEC is frozen.
        SPEC = b.build();
    }
}
