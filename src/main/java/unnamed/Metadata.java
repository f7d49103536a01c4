/*
 * Holds an array of media3 metadata entries with an optional presentation time. Q appends entries
 * into a new object that keeps this object's time, and W appends another object's entries the same
 * way, dropping the other object's time. The constructors without a time use a sentinel that
 * toString leaves out.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class Metadata {

    public final long presentationTimeUs;
    public final androidx.media3.common.Metadata.Entry[] entries;

    public Metadata(List entries) {
        // toArray copies the list into a new array, so later changes to the list do not reach this
        // object.
        this((androidx.media3.common.Metadata.Entry[]) entries.toArray(new androidx.media3.common.Metadata.Entry[0]));
    }

    public final Metadata Q(androidx.media3.common.Metadata.Entry... entriesToAppend) {
        // With nothing to append, the same instance is returned rather than a copy.
        if (entriesToAppend.length == 0) {
            return this;
        }
        // Example: 2 existing entries plus 3 new give a 5-slot copy with the new ones at indexes 2
        // to 4.
        androidx.media3.common.Metadata.Entry[] combined = Arrays.copyOf(this.entries, this.entries.length + entriesToAppend.length);
        System.arraycopy(entriesToAppend, 0, combined, this.entries.length, entriesToAppend.length);
        return new Metadata(presentationTimeUs, combined);
    }

    public final Metadata W(Metadata s) {
        return s == null ? this : Q(s.entries);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || Metadata.class != o.getClass()) {
            return false;
        } else {
            Metadata other = (Metadata) o;
            // Entries are compared element by element in order, together with the presentation
            // time.
            return Arrays.equals(entries, other.entries) && presentationTimeUs == other.presentationTimeUs;
        }
    }

    @Override
    public final int hashCode() {
        return 31 * Arrays.hashCode(entries) + Long.hashCode(presentationTimeUs);
    }

    @Override
    public final String toString() {
        return "entries=" + Arrays.toString(entries)
                + (presentationTimeUs == -9223372036854775807L ? "" : UiUtils.concatLong(presentationTimeUs, ", presentationTimeUs="));
    }

    public Metadata(long presentationTimeUs, androidx.media3.common.Metadata.Entry... entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }

    public Metadata(androidx.media3.common.Metadata.Entry... entries) {
        this(-9223372036854775807L, entries);
    }
}
