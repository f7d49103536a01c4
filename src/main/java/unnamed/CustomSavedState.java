/*
 * View saved state that, after the superclass state, writes the title, the slider value, the
 * expanded flag as int 1 or 0, the filter text, the page index and the column count to the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CustomSavedState extends View.BaseSavedState {
   public static final Parcelable.Creator<CustomSavedState> CREATOR = new ParcelableCreator((byte)20);
   public boolean expanded;
   public String filterText;
   public int pageIndex;
   public int columnCount;
   public int visibility;
   public String title;
   public float sliderValue;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The superclass state goes first, and the order of the writes after it sets the parcel
      // layout that any reader must follow.
      super.writeToParcel(parcel, flags);
      parcel.writeString(this.title);
      parcel.writeFloat(this.sliderValue);
      byte expandedFlag;
      if(this.expanded) {
         expandedFlag = 1;
      } else {
         expandedFlag = 0;
      }

      parcel.writeInt(expandedFlag);
      parcel.writeString(this.filterText);
      parcel.writeInt(this.pageIndex);
      parcel.writeInt(this.columnCount);
   }

   public CustomSavedState(Parcel parcel) {
      super(parcel);
   }

   public CustomSavedState(Parcelable superState) {
      super(superState);
   }
}
