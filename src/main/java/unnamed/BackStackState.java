/*
 * Captures a fragment transaction that has been added to the back stack as flat arrays and plain
 * values, so that it can travel through a Parcel and be read back. The transaction constructor
 * packs each op into six ints, plus one name and two enum ordinals per op, all kept in op order.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them, or every
 * later field is read from the wrong position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelableCreator((byte) 3);
    /**
     * Six ints per op, in this order: cmd, fromExpanded as 1 or 0, enterAnim, exitAnim,
     * popEnterAnim, popExitAnim. For example, the op at index 2 occupies slots 12 through 17.
     */
    public final int[] opCodes;
    /**
     * One fragment name per op, in op order; the entry is null when the op has no fragment.
     */
    public final ArrayList names;
    /**
     * Holds enum ordinals rather than enum values, so reordering those enum constants changes what
     * saved data means when it is read back.
     */
    public final int[] cmdTypes;
    public final int[] showTypes;
    public final int index;
    public final String name;
    public final int breadCrumbTitleRes;
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbTitle;
    public final int transitionStyle;
    public final CharSequence breadCrumbShortTitle;
    public final ArrayList sharedElementSources;
    public final ArrayList sharedElementTargets;
    public final boolean reorderingAllowed;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public BackStackState(FragmentTx fragmentTransaction) {
        int numOps = fragmentTransaction.ops.size();
        // The array is sized before the back-stack check, so a rejected transaction still
        // allocates it.
        this.opCodes = new int[numOps * 6];
        // Construction stops for a transaction not on the back stack; the `throw null` keeps this
        // so even if the precondition call returns.
        if (!fragmentTransaction.addToBackStack) {
            Preconditions.illegalState("Not on back stack");
            throw null;
        }
        this.names = new ArrayList(numOps);
        this.cmdTypes = new int[numOps];
        this.showTypes = new int[numOps];
        int pos = 0;
        // pos advances by exactly six per op, which keeps each op's slots aligned with the layout
        // of opCodes.
        for (int i1 = 0; i1 < numOps; i1++) {
            FragmentOp op = (FragmentOp) fragmentTransaction.ops.get(i1);
            int opPos = pos + 1;
            this.opCodes[pos] = op.cmd;
            FragmentInstance fragment = op.fragment;
            this.names.add(fragment != null ? fragment.name : null);
            int[] iArr = this.opCodes;
            iArr[opPos] = op.fromExpanded ? 1 : 0;
            iArr[pos + 2] = op.enterAnim;
            iArr[pos + 3] = op.exitAnim;
            int pos2 = pos + 5;
            iArr[pos + 4] = op.popEnterAnim;
            pos += 6;
            iArr[pos2] = op.popExitAnim;
            this.cmdTypes[i1] = op.cmdType.ordinal();
            this.showTypes[i1] = op.showType.ordinal();
        }
        this.index = fragmentTransaction.index;
        this.name = fragmentTransaction.name;
        this.breadCrumbTitleRes = fragmentTransaction.breadCrumbTitleRes;
        this.breadCrumbShortTitleRes = fragmentTransaction.breadCrumbShortTitleRes;
        this.breadCrumbTitle = fragmentTransaction.breadCrumbTitle;
        this.transitionStyle = fragmentTransaction.transitionStyle;
        this.breadCrumbShortTitle = fragmentTransaction.breadCrumbShortTitle;
        // These lists are the transaction's own references, not copies, so changes made to them
        // later show up here too.
        this.sharedElementSources = fragmentTransaction.sharedElementSources;
        this.sharedElementTargets = fragmentTransaction.sharedElementTargets;
        this.reorderingAllowed = fragmentTransaction.reorderingAllowed;
    }

    /**
     * The write order must match the Parcel constructor's read order field for field.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.opCodes);
        dest.writeStringList(this.names);
        dest.writeIntArray(this.cmdTypes);
        dest.writeIntArray(this.showTypes);
        dest.writeInt(this.index);
        dest.writeString(this.name);
        dest.writeInt(this.breadCrumbTitleRes);
        dest.writeInt(this.breadCrumbShortTitleRes);
        // TextUtils writing keeps any styling spans; CHAR_SEQUENCE_CREATOR reads them back in the
        // Parcel constructor.
        TextUtils.writeToParcel(this.breadCrumbTitle, dest, 0);
        dest.writeInt(this.transitionStyle);
        TextUtils.writeToParcel(this.breadCrumbShortTitle, dest, 0);
        dest.writeStringList(this.sharedElementSources);
        dest.writeStringList(this.sharedElementTargets);
        dest.writeInt(this.reorderingAllowed ? 1 : 0);
    }

    public BackStackState(Parcel in) {
        this.opCodes = in.createIntArray();
        this.names = in.createStringArrayList();
        this.cmdTypes = in.createIntArray();
        this.showTypes = in.createIntArray();
        this.index = in.readInt();
        this.name = in.readString();
        this.breadCrumbTitleRes = in.readInt();
        this.breadCrumbShortTitleRes = in.readInt();
        this.breadCrumbTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.transitionStyle = in.readInt();
        this.breadCrumbShortTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.sharedElementSources = in.createStringArrayList();
        this.sharedElementTargets = in.createStringArrayList();
        // The flag travels as an int, written as 1 or 0; any nonzero value reads back as true.
        this.reorderingAllowed = in.readInt() != 0;
    }
}
