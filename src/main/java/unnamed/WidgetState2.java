/*
 * Plain mutable record of six int dimensions, a ThemeInfo and four flags, with no behaviour.
 */
package unnamed;

import com.ixveza.utils.model.ThemeInfo;

public final class WidgetState2 {
    public int spanCount;
    public int columnCount;
    public int rowCount;
    public int offsetX;
    public int width;
    public int height;
    public ThemeInfo themeInfo;
    public boolean isVisible;
    public boolean isLocked;
    public boolean isFocused;
    public boolean isEnabled;
}
