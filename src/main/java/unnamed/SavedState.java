package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR;
    public boolean checked;

    public SavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }
        // Read after the superclass fields, in the same order writeToParcel writes them. 1 means
        // checked, any other value means unchecked.
        this.checked = (parcel.readInt() == 1);
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public SavedState(final Parcelable parcelable) {
        super(parcelable);
    }

    static {
        CREATOR = new ParcelableFactory((byte) 8);
    }
}
