/*
 * A saved state that carries a checked flag plus paging values, and round-trips through a Parcel.
 * writeToParcel writes its fields after the parent's data in exactly the order the parcel
 * constructor reads them, so the two methods must change together. CREATOR rebuilds instances,
 * passing a null loader when the platform supplies none.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR;
    public boolean checked;
    /** PGLayoutManager's paging: orientation, rows, columns and the page shown. */
    public int orientation, rowCount, columnCount, currentPage;

    public SavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }
        // The flag is stored as 1 or 0, so any other stored value reads back as false.
        this.checked = (parcel.readInt() == 1);
        this.orientation = parcel.readInt();
        this.rowCount = parcel.readInt();
        this.columnCount = parcel.readInt();
        this.currentPage = parcel.readInt();
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.checked ? 1 : 0);
        parcel.writeInt(this.orientation);
        parcel.writeInt(this.rowCount);
        parcel.writeInt(this.columnCount);
        parcel.writeInt(this.currentPage);
    }

    /**
     * Wraps a parent state, leaving checked false and every paging value at 0.
     */
    public SavedState(final Parcelable parcelable) {
        super(parcelable);
    }

    /** A state without a parent state (a layout manager keeps none). */
    public SavedState() {
        super(EMPTY_STATE);
    }

    static {
        // Being a ClassLoaderCreator lets the platform pass its loader through to the parent
        // state's parsing.
        CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
                return new SavedState(parcel, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
