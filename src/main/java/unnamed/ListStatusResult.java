/*
 * Parcelable result holding a list of strings and a message; a non-null message makes getStatus
 * report Status.H, otherwise Status.Z.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class ListStatusResult extends ResultBase implements GmsStatusProvider {

    public static final Parcelable.Creator<ListStatusResult> CREATOR = new ParcelableCreator((byte) 16);
    public final List items;
    public final String message;

    public ListStatusResult(String message, ArrayList items) {
        this.items = items;
        this.message = message;
    }

    @Override
    public final Status getStatus() {
        if (message != null) {
            return Status.H;
        }
        return Status.Z;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // An outer header wraps the fields: the list is written as field 1 only when non-null, and
        // the message as field 2.
        int start = ParcelUtils.beginHeader(dest, 20293);
        List items = this.items;
        if (items != null) {
            int listStart = ParcelUtils.beginHeader(dest, 1);
            dest.writeStringList(items);
            ParcelUtils.finishHeader(dest, listStart);
        }
        ParcelUtils.writeString(dest, 2, message);
        ParcelUtils.finishHeader(dest, start);
    }
}
