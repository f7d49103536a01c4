/*
 * Abstract entry pointing at one format of a TrackGroup, recording its index, the group and the
 * format's slot. The constructor reads formats[i], so i must lie within the group's formats array.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

public abstract class IndexedEntry {
    public final TrackGroup table;
    public final Format entry;

    public final int index;
    public final int slot;

    public abstract int getKind();

    public boolean isSameKind(IndexedEntry indexedEntry) {
        // the cast rejects entries of any other type
        TypedEntry typedEntry = (TypedEntry) indexedEntry;
        return false;
    }

    public IndexedEntry(int index, TrackGroup table, int i) {
        this.index = index;
        this.table = table;
        this.slot = i;
        this.entry = table.formats[i];
    }
}
