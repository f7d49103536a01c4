/*
 * Carries five bottom sheet settings through a Parcel: one constructor copies them from a
 * BottomSheetBehavior's fields, writeToParcel appends them after the base state, and the Parcel
 * constructor reads them back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends BaseSavedState {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new ParcelableFactory((byte) 2);
    public final int peekHeight;
    public final int expandedOffset;

    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;

    public BottomSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Read order must match the write order in writeToParcel exactly; swapping any pair shifts
        // every later value.
        this.peekHeight = source.readInt();
        this.expandedOffset = source.readInt();
        // Booleans travel as ints, and only a stored 1 reads back as true.
        this.fitToContents = source.readInt() == 1;
        this.hideable = source.readInt() == 1;
        this.skipCollapsed = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.peekHeight);
        out.writeInt(this.expandedOffset);
        out.writeInt(this.fitToContents ? 1 : 0);
        out.writeInt(this.hideable ? 1 : 0);
        out.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(BottomSheetBehavior bsb) {
        // Starts from the empty base state, so this snapshot carries no parent view state.
        super(AbsSavedState.EMPTY_STATE);
        this.peekHeight = bsb.m;
        this.expandedOffset = bsb.H;
        this.fitToContents = bsb.S;
        this.hideable = bsb.z;
        this.skipCollapsed = bsb.x;
    }
}
