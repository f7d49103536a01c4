/*
 * Composite key of a Resources object and one of its themes; equals and hashCode both cover the
 * pair so it can index a hash map.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ResourcesThemeKey.class != obj.getClass()) {
            return false;
        }
        ResourcesThemeKey object = (ResourcesThemeKey) obj;
        // resources is compared with equals and has to be non-null on this side, while theme may
        // be null on either side.
        if (!this.resources.equals(object.resources) || !Objects.equals(this.theme, object.theme)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
