/*
 * Exposes blur on/off, blur radius and background colors; the color setter returns the style for
 * chaining.
 */
package unnamed;

public interface BlurBackgroundStyle {

    boolean isBlurEnabled();

    BlurBackgroundStyle setBackgroundColor(int color);

    int getBackgroundColor();

    int getBlurRadius();

    int getBackgroundDarkColor();
}
