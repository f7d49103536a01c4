/*
 * Parcelable value holding three ints and two booleans. Each one is written as a numbered field
 * with its own header, between a begin call and a finish call on z33. The booleans are written as
 * ints 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends ResultBase {
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelableCreator((byte) 25);

    /**
     * The parameter order is count, flags, index, enabled, visible, which differs from the field
     * ids used in writeToParcel.
     */
    public ParcelableSettings(int count, int flags, int index, boolean enabled, boolean visible) {
        this.count = count;
        this.enabled = enabled;
        this.visible = visible;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags2) {
        // The start position returned here must be passed to finishObject after the last field is
        // written.
        int start = z33.beginObject(dest, 20293);
        // Field ids 1 to 5 go to count, enabled, visible, flags and index, in that order.
        z33.writeHeader(dest, 1, 4);
        dest.writeInt(this.count);
        z33.writeHeader(dest, 2, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        z33.writeHeader(dest, 3, 4);
        dest.writeInt(this.visible ? 1 : 0);
        z33.writeHeader(dest, 4, 4);
        dest.writeInt(this.flags);
        z33.writeHeader(dest, 5, 4);
        dest.writeInt(this.index);
        z33.finishObject(dest, start);
    }

    public final int count;
    public final boolean enabled;
    public final boolean visible;
    public final int flags;
    public final int index;
}
