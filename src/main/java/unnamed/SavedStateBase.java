package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Base of the saved states that keep their parent's state: androidx's AbsSavedState, with the
 * empty state standing for "no parent state".
 */
public class SavedStateBase extends AbsSavedState {

    public SavedStateBase(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    public SavedStateBase(Parcelable superState) {
        super(superState);
    }
}
