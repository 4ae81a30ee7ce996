package com.velviren.runicforge;

/**
 * Picks the outline colour that reads better against a block colour.
 */
public final class OutlineContrast {
    /**
     * True when the perceived brightness of the colour is above half, so a black outline stands
     * out more than a white one.
     */
    public static boolean dark(int rgb) {
        return (0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255)) / 255 > 0.5;
    }
}
