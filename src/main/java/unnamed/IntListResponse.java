/*
 * A Parcelable result holding an int code and a list, written as one headed block with the code as
 * field 1 and the list as field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IntListResponse extends ResultBase {
    public static final Parcelable.Creator<IntListResponse> CREATOR = new ParcelableCreator((byte) 12);
    public final int code;
    public List items;
    public IntListResponse(int code, List items) {
        this.code = code;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader must receive the position that beginHeader returned, so the block is closed
        // where it began.
        int header = CurveFit.beginHeader(parcel, 20293);
        CurveFit.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        CurveFit.writeList(parcel, 2, this.items);
        CurveFit.finishHeader(parcel, header);
    }
}
