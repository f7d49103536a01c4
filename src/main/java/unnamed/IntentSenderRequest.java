/*
 * Holds an IntentSender, an Intent and two int values so they can be written to a Parcel and
 * rebuilt through CREATOR.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {

    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new ParcelableCreator((byte) 16);
    public final int flags;
    public final Intent intent;
    public final IntentSender sender;
    public final int requestCode;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public IntentSenderRequest(IntentSender intentSender, Intent intent, int i, int i2) {
        this.sender = intentSender;
        this.intent = intent;
        this.requestCode = i;
        this.flags = i2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.sender, i);
        parcel.writeParcelable(this.intent, i);
        parcel.writeInt(this.requestCode);
        parcel.writeInt(this.flags);
    }
}
