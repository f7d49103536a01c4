/*
 * Parcelable holder of back-stack entries, a count, a title and several lists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableBundle implements Parcelable {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelableCreator((byte)13);
    public BackStackState[] items;
    public int count;
    public String title;
    public ArrayList stringList;
    public ArrayList itemsA;
    public ArrayList itemsB;
    public ArrayList stringsB;
    public ArrayList stringsA;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional, so the reading side must take the fields in exactly this
        // order: two string lists, the typed array, the int, the title, a string list and two
        // typed lists.
        dest.writeStringList(this.stringsA);
        dest.writeStringList(this.stringsB);
        dest.writeTypedArray(items, flags);
        dest.writeInt(this.count);
        dest.writeString(this.title);
        dest.writeStringList(this.stringList);
        dest.writeTypedList(this.itemsA);
        dest.writeTypedList(this.itemsB);
    }
}
