// Stand-in for the Bukkit API's Color: an RGB value.
package org.bukkit;

public final class Color {

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    /**
     * There is no range check here, while Bukkit rejects values above 0xFFFFFF.
     */
    public static Color fromRGB(int rgb) {
        return new Color(rgb);
    }

    public int asRGB() {
        return rgb;
    }
}
