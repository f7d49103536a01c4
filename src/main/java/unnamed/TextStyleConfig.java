/*
 * Holds ten text style values, all final and set once in the constructor; the class has no
 * behavior of its own.
 */
package unnamed;

public final class TextStyleConfig {
    public final String fontFamily;
    public final float textSize;
    public final float lineSpacing;
    public final int textColor;
    public final int gravity;
    public final float shadowRadius;
    public final float shadowDx;
    public final int shadowColor;
    public final float letterSpacing;
    public final int alpha;

    /**
     * Arguments are positional, and five are floats and four are ints, so swapping two arguments
     * of the same type still compiles.
     */
    public TextStyleConfig(final String fontFamily, final float textSize, final float lineSpacing, final int textColor, final int gravity, final float shadowRadius, final float shadowDx, final int shadowColor, final float letterSpacing, final int alpha) {
        this.fontFamily = fontFamily;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.textColor = textColor;
        this.gravity = gravity;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowColor = shadowColor;
        this.letterSpacing = letterSpacing;
        this.alpha = alpha;
    }
}
