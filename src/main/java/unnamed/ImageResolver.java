package unnamed;

import com.ixveza.utils.enums.FileType;

/**
 * Finds an icon's file in the active theme. useCustom makes customPath (instead of the theme's
 * default icon) the source that must be set for theme icons to be looked up at all.
 */
public class ImageResolver {
    public boolean useCustom;
    public String customPath;

    /** The active theme's file of this type and name, or "" when it has none. */
    public String resolvePath(FileType type, String name) {
        return ThemeUtils.resolvePath(type, name);
    }
}
