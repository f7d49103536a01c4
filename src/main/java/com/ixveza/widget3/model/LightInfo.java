/*
 * Holds four parallel colour arrays of four slots each, which start from fixed defaults. The
 * varargs setters overwrite leading slots, and the single-string setters fill all four. Instances
 * come only from build.
 */
package com.ixveza.widget3.model;

import java.util.Arrays;

public class LightInfo {
    private final String[] timeColors;
    private final String[] iconColors;
    private final String[] lightColors;
    // 边框颜色
    private final String[] borderColors;

    private LightInfo() {
        // Time, light and border arrays start from the same four values; icon slots all start
        // alike.
        timeColors = new String[]{"#F44336", "#4CAF50", "#FFD740", "#9E9E9E"};
        iconColors = new String[]{"#FEFEFE", "#FEFEFE", "#FEFEFE", "#FEFEFE"};
        lightColors = new String[]{"#F44336", "#4CAF50", "#FFD740", "#9E9E9E"};
        borderColors = new String[]{"#F44336", "#4CAF50", "#FFD740", "#9E9E9E"};
    }

    public static LightInfo build() {
        return new LightInfo();
    }

    /**
     * The getters return the internal arrays, so a caller writing into one changes this object.
     */
    public String[] getBorderColors() {
        return borderColors;
    }

    public String[] getIconColors() {
        return iconColors;
    }

    public String[] getLightColors() {
        return lightColors;
    }

    public String[] getTimeColors() {
        return timeColors;
    }

    public LightInfo setBorderColor(String... borderColors) {
        // Copies the arguments into the leading slots and keeps the rest. For example, two colours
        // replace slots 0 and 1. Five or more arguments make arraycopy throw
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(borderColors, 0, this.borderColors, 0, borderColors.length);
        return this;
    }

    public LightInfo setIconColor(String... iconColors) {
        System.arraycopy(iconColors, 0, this.iconColors, 0, iconColors.length);
        return this;
    }

    public LightInfo setLightColor(String... lightColors) {
        System.arraycopy(lightColors, 0, this.lightColors, 0, lightColors.length);
        return this;
    }

    public LightInfo setTimeColor(String... timeColors) {
        System.arraycopy(timeColors, 0, this.timeColors, 0, timeColors.length);
        return this;
    }

    /**
     * A call with exactly one String resolves to this fill overload, not the varargs one, so all
     * four slots change.
     */
    public LightInfo setBorderColor(String borderColor) {
        Arrays.fill(this.borderColors, borderColor);
        return this;
    }

    public LightInfo setIconColor(String iconColor) {
        Arrays.fill(this.iconColors, iconColor);
        return this;
    }

    public LightInfo setLightColor(String lightColor) {
        Arrays.fill(this.lightColors, lightColor);
        return this;
    }

    public LightInfo setTimeColor(String timeColor) {
        Arrays.fill(this.timeColors, timeColor);
        return this;
    }
}
