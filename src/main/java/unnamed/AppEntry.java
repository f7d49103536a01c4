/*
 * Holds one app entry: package name, version number, display label and a categories set, all
 * stored once in final fields.
 */
package unnamed;

import java.util.Set;

public final class AppEntry {
    public final int version;
    public final String packageName;
    public final String label;
    public final Set categories;

    public AppEntry(String packageName, int version, String label, Set categories) {
        this.version = version;
        this.packageName = packageName;
        this.label = label;
        this.categories = categories;
    }
}
