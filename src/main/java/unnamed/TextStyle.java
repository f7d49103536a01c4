/*
 * Holds text drawing settings in final fields: background and text color, stroke width, font
 * style, maxLines and an optional typeface. DEFAULT is one shared instance with no typeface.
 */
package unnamed;

import android.graphics.Typeface;

public final class TextStyle {
    public static final TextStyle DEFAULT = new TextStyle(-1, -16777216, 0, 0, -1, null);
    public final int backgroundColor;
    public final int textColor;
    public final int strokeWidth;
    public final int fontStyle;
    public final int maxLines;
    public final Typeface typeface;

    public TextStyle(int backgroundColor, int textColor, int strokeWidth, int fontStyle, int maxLines, Typeface typeface) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeWidth = strokeWidth;
        this.fontStyle = fontStyle;
        this.maxLines = maxLines;
        this.typeface = typeface;
    }
}
