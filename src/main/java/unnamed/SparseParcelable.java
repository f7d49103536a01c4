/*
 * Saved state that carries a SparseArray of Parcelable values through a Parcel alongside the
 * parent state. writeToParcel and the Parcel constructor must keep the same order: parent state,
 * count, key array, value array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelable extends BaseSavedState {

    public SparseArray values;

    public static final Parcelable.Creator<unnamed.SparseParcelable> CREATOR = new ParcelableFactory((byte) 4);

    public SparseParcelable(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // A null map is written as count 0, so it is restored as an empty map, not null.
        int size = values != null ? values.size() : 0;
        out.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] parcelables = new Parcelable[size];

        for (int i = 0; i < size; i++) {
            keys[i] = values.keyAt(i);
            // Every value must be Parcelable or this cast throws ClassCastException.
            parcelables[i] = (Parcelable) values.valueAt(i);
        }

        out.writeIntArray(keys);
        out.writeParcelableArray(parcelables, flags);
    }

    public SparseParcelable(Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        int[] keys = new int[size];
        // The array is sized from the stored count so readIntArray finds matching lengths; keyAt
        // yields ascending keys, which suits the append calls below.
        in.readIntArray(keys);
        Parcelable[] parcelables = in.readParcelableArray(loader);
        values = new SparseArray(size);

        for (int i = 0; i < size; i++) {
            values.append(keys[i], parcelables[i]);
        }

    }

}
