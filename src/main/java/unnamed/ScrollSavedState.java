/*
 * Saved view state that carries an index, an offset and one nested child state on top of the base
 * state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ScrollSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ScrollSavedState> CREATOR = new ParcelableFactory((byte) 20);
    public Parcelable childState;
    public int index;
    public int offset;

    /**
     * Reads the fields in the exact order writeToParcel writes them: base state, index, offset,
     * child.
     */
    public ScrollSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.index = parcel.readInt();
        this.offset = parcel.readInt();
        this.childState = parcel.readParcelable(classLoader);
    }

    @Override // android.view.View.BaseSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // This order must match the two-argument constructor, or the restored fields shift.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.index);
        parcel.writeInt(this.offset);
        parcel.writeParcelable(this.childState, flags);
    }

    /**
     * Reads only the base state, leaving index and offset at 0 and childState null.
     */
    public ScrollSavedState(Parcel parcel) {
        super(parcel);
    }

    public ScrollSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
