/*
 * Parcelable state holding two int arrays with their counts, three flags and a list. writeToParcel
 * writes the fields in a fixed order. An array is written only when its count is positive, so a
 * reader must read each count first and skip the array when the count is 0 or negative. CREATOR is
 * a ParcelableCreator built with mode 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class IntSequenceState implements Parcelable {
  public static final Parcelable.Creator<IntSequenceState> CREATOR = new ParcelableCreator((byte) 4);

  public int mode;
  public int offset;
  public int bucketCount;
  public int[] bucketValues;
  public int extraCount;
  public int[] extraValues;
  public boolean flagA;
  public boolean flagB;
  public boolean flagC;
  public ArrayList entries;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mode);
    dest.writeInt(offset);
    dest.writeInt(bucketCount);
    // The count is written separately from the array, so it need not match bucketValues.length.
    if (bucketCount > 0) {
      dest.writeIntArray(bucketValues);
    }
    dest.writeInt(extraCount);
    if (extraCount > 0) {
      dest.writeIntArray(extraValues);
    }
    dest.writeInt(flagA ? 1 : 0);
    dest.writeInt(flagB ? 1 : 0);
    dest.writeInt(flagC ? 1 : 0);
    dest.writeList(entries);
  }
}
