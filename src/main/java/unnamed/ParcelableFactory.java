/*
 * A single Parcelable.ClassLoaderCreator that rebuilds one of 21 saved-state types from a Parcel,
 * picked by the kind given at construction. newArray picks the matching array type. Both
 * createFromParcel overloads share one dispatch, and the one without a loader passes null. Kind 0
 * accepts only an empty super state. Any kind above 19 falls to ViewPropertyAnimatorState, which
 * is read differently below API 24.
 */
package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

// Parcelable creators for several saved-state types, selected by kind.
public final class ParcelableFactory implements Parcelable.ClassLoaderCreator {
	/**
	 * 0 selects the empty base state, 1 to 19 the listed types, and any other value
	 * ViewPropertyAnimatorState. It is fixed per instance, so createFromParcel and newArray agree
	 * on the type.
	 */
	public final byte kind;

	/**
	 * Repeats the two-argument dispatch with null as the class loader for the super state and for
	 * every constructor.
	 */
	@Override
	public final Object createFromParcel(Parcel parcel) {
		switch(this.kind) {
			case 0: {
				AbstractSavedState state = null;
				Parcelable superState = parcel.readParcelable(null);
				// The super state must be absent: null yields the shared EMPTY_STATE, and anything
				// else is passed to StateChecks.fail.
				if(superState == null) {
					state = BaseSavedState.EMPTY_STATE;
				}
				else {
					StateChecks.fail("superState must be null");
				}

				return state;
			}
			case 1:
				return new sm(parcel, null);
			case 2:
				return new qn(parcel, null);
			case 3:
				return new cr(parcel, null);
			case 4:
				return new fy(parcel, null);
			case 5:
				return new SearchViewSavedState(parcel, null);
			case 6:
				return new mk0(parcel, null);
			case 7:
				return new vp0(parcel, null);
			case 8:
				return new hf1(parcel, null);
			case 9:
				return new it1(parcel, null);
			case 10:
				return new au1(parcel, null);
			case 11:
				return new oz1(parcel, null);
			case 12:
				return new qa2(parcel, null);
			case 13:
				return new DividerPresentationInfo(parcel, null);
			case 14:
				return new DeviceStateImpl(parcel, null);
			case 15:
				return new HingeState(parcel, null);
			case 16:
				return new SheetDelegate(parcel, null);
			case 17:
				return new DialogData(parcel, null);
			case 18:
				return new px2(parcel, null);
			case 19:
				return new ViewSavedState(parcel, null);
		}

		ViewPropertyAnimatorState state;
		// From API 24 the loader-aware constructor reads the fields. Older levels use the
		// one-argument constructor and read index, offset and childState here, in that order,
		// which must match the order they were written in.
		if(Build.VERSION.SDK_INT >= 24) {
			state = new ViewPropertyAnimatorState(parcel, null);
		}
		else {
			state = new ViewPropertyAnimatorState(parcel);
			state.index = parcel.readInt();
			state.offset = parcel.readInt();
			state.childState = parcel.readParcelable(null);
		}

		return state;
	}

	/**
	 * Same dispatch as the one-argument overload, forwarding aClassLoader to the super state read
	 * and to each type's constructor.
	 */
	@Override
	public final Object createFromParcel(Parcel parcel, ClassLoader aClassLoader) {
		switch(this.kind) {
			case 0: {
				AbstractSavedState state = null;
				Parcelable superState = parcel.readParcelable(aClassLoader);
				if(superState == null) {
					state = BaseSavedState.EMPTY_STATE;
				}
				else {
					StateChecks.fail("superState must be null");
				}

				return state;
			}
			case 1:
				return new sm(parcel, aClassLoader);
			case 2:
				return new qn(parcel, aClassLoader);
			case 3:
				return new cr(parcel, aClassLoader);
			case 4:
				return new fy(parcel, aClassLoader);
			case 5:
				return new SearchViewSavedState(parcel, aClassLoader);
			case 6:
				return new mk0(parcel, aClassLoader);
			case 7:
				return new vp0(parcel, aClassLoader);
			case 8:
				return new hf1(parcel, aClassLoader);
			case 9:
				return new it1(parcel, aClassLoader);
			case 10:
				return new au1(parcel, aClassLoader);
			case 11:
				return new oz1(parcel, aClassLoader);
			case 12:
				return new qa2(parcel, aClassLoader);
			case 13:
				return new DividerPresentationInfo(parcel, aClassLoader);
			case 14:
				return new DeviceStateImpl(parcel, aClassLoader);
			case 15:
				return new HingeState(parcel, aClassLoader);
			case 16:
				return new SheetDelegate(parcel, aClassLoader);
			case 17:
				return new DialogData(parcel, aClassLoader);
			case 18:
				return new px2(parcel, aClassLoader);
			case 19:
				return new ViewSavedState(parcel, aClassLoader);
		}

		ViewPropertyAnimatorState state;
		if(Build.VERSION.SDK_INT >= 24) {
			state = new ViewPropertyAnimatorState(parcel, aClassLoader);
		}
		else {
			state = new ViewPropertyAnimatorState(parcel);
			state.index = parcel.readInt();
			state.offset = parcel.readInt();
			state.childState = parcel.readParcelable(null);
		}

		return state;
	}

	/**
	 * Returns an empty typed array of aSize slots for the kind's type; kind 0 uses BaseSavedState
	 * arrays.
	 */
	@Override
	public final Object[] newArray(int aSize) {
		switch(this.kind) {
			case 0:
				return new BaseSavedState[aSize];
			case 1:
				return new sm[aSize];
			case 2:
				return new qn[aSize];
			case 3:
				return new cr[aSize];
			case 4:
				return new fy[aSize];
			case 5:
				return new SearchViewSavedState[aSize];
			case 6:
				return new mk0[aSize];
			case 7:
				return new vp0[aSize];
			case 8:
				return new hf1[aSize];
			case 9:
				return new it1[aSize];
			case 10:
				return new au1[aSize];
			case 11:
				return new oz1[aSize];
			case 12:
				return new qa2[aSize];
			case 13:
				return new DividerPresentationInfo[aSize];
			case 14:
				return new DeviceStateImpl[aSize];
			case 15:
				return new HingeState[aSize];
			case 16:
				return new SheetDelegate[aSize];
			case 17:
				return new DialogData[aSize];
			case 18:
				return new px2[aSize];
			case 19:
				return new ViewSavedState[aSize];
		}

		return new ViewPropertyAnimatorState[aSize];
	}

	public ParcelableFactory(byte aKind) {
		super();
		this.kind = aKind;
	}
}
