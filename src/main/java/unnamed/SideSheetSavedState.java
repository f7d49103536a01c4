/*
 * Saved state for a side sheet that stores one int, copied from the behavior's K value, after the
 * base saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ParcelableFactory((byte) 16);
    public final int sideSheetState;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read after the base class, in the same order writeToParcel writes, or the fields would
        // misalign.
        this.sideSheetState = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.sideSheetState);
    }

    public SideSheetSavedState(SideSheetBehavior<?> sideSheetBehavior) {
        // EMPTY_STATE means no superclass view state is carried.
        super(AbsSavedState.EMPTY_STATE);
        this.sideSheetState = sideSheetBehavior.K;
    }
}
