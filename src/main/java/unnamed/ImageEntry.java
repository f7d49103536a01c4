/*
 * Holds one entry's fixed label, sort order, badge count, description and tooltip; the icon bitmap
 * is mutable and not set by the constructor, so it stays null until assigned.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageEntry {
    public final String label;
    public Bitmap icon;
    public final int sortOrder;
    public final int badgeCount;
    public final String description;
    public final String tooltip;

    public ImageEntry(int sortOrder, String label, int badgeCount, String description, String tooltip) {
        this.sortOrder = sortOrder;
        this.badgeCount = badgeCount;
        this.label = label;
        this.description = description;
        this.tooltip = tooltip;
    }
}
