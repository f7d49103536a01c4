/*
 * Saved state that carries one nested Parcelable after the base class's data. writeToParcel writes
 * it after super, and the parcel constructor reads it back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateWrapper extends BaseSavedState {
    public static final Parcelable.Creator<SavedStateWrapper> CREATOR = new ParcelableFactory((byte) 12);
    public Parcelable savedState;

    public SavedStateWrapper(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to LayoutManager's class loader.
        this.savedState = parcel.readParcelable(classLoader == null ? LayoutManager.class.getClassLoader() : classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.savedState, 0);
    }

    /**
     * In this constructor savedState stays null until it is assigned.
     */
    public SavedStateWrapper(Parcelable parcelable) {
        super(parcelable);
    }
}
