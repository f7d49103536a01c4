/*
 * Static helpers for reading a Parcel: a nullable Parcelable stored behind an int flag, and a
 * check that every byte was read.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static final int NO_FLAGS = 0;

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        // A zero flag means null and nothing more is read; any other value lets the creator read
        // the object.
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void enforceFullyConsumed(Parcel parcel) {
        final var size = parcel.dataAvail();
        // Leftover data throws BadParcelableException naming the unread byte count.
        if (size > 0) {
            throw new BadParcelableException(UiUtils.concatIntString(size, "Parcel data not fully consumed, unread size: "));
        }
    }
}
