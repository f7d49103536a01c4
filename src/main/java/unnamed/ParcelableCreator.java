/*
 * Rebuilds objects from a Parcel for six Parcelable types. The kind byte given at construction
 * picks the type, and the same byte picks the element type in newArray. Each case reads values
 * strictly in sequence, and a Parcel has no field names. So a read that is added, dropped,
 * reordered or resized shifts every later value and must match the writer exactly.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import com.minerix.tire.dispark.base.bean.DataWrap;
import com.minerix.tire.dispark.bean.DevTpmsBean;

/**
 * The CREATOR of several Parcelable classes; kind selects the class. Each case reads the fields in the
 * order the class's writeToParcel writes them.
 */
public final class ParcelableCreator implements Parcelable.Creator {

    /**
     * Fixed for each instance. Only 4, 8, 9, 16, 18 and 20 select a type; any other value makes
     * createFromParcel return null.
     */
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 4: {
                IntSequenceState state = new IntSequenceState();
                state.mode = in.readInt();
                state.offset = in.readInt();
                state.bucketCount = in.readInt();
                // A count of zero or less means no array follows in the parcel, so nothing is read
                // and the array field keeps its default. readIntArray needs an array of exactly
                // the written length, which the count supplies.
                if (state.bucketCount > 0) {
                    state.bucketValues = new int[state.bucketCount];
                    in.readIntArray(state.bucketValues);
                }
                state.extraCount = in.readInt();
                if (state.extraCount > 0) {
                    state.extraValues = new int[state.extraCount];
                    in.readIntArray(state.extraValues);
                }
                // These flags were written as ints, and only 1 reads as true; 0 or any other value
                // gives false.
                state.flagA = in.readInt() == 1;
                state.flagB = in.readInt() == 1;
                state.flagC = in.readInt() == 1;
                // The class loader is passed so that any Parcelable element in the list can be
                // resolved.
                state.entries = in.readArrayList(IntSequenceState.class.getClassLoader());
                return state;
            }
            case 8:
                return new DataWrap(in);
            case 9: {
                DevTpmsBean bean = new DevTpmsBean();
                bean.readFromParcel(in);
                return bean;
            }
            case 16:
                // Java evaluates the arguments left to right, so the IntentSender, the Intent and
                // the two ints are taken from the parcel in that order.
                return new IntentSenderRequest(in.readParcelable(IntentSender.class.getClassLoader()),
                        in.readParcelable(Intent.class.getClassLoader()), in.readInt(), in.readInt());
            case 18: {
                LauncherItem item = new LauncherItem();
                // Longs, strings, bytes, ints and a float are mixed here in the writer's order.
                // Changing the width of one field, for example int to long, also misreads every
                // field after it.
                item.uniqueId = in.readLong();
                item.title = in.readString();
                item.appName = in.readString();
                item.alias = in.readString();
                item.nameAlt = in.readString();
                item.customName = in.readString();
                item.displayName = in.readString();
                item.description = in.readString();
                item.remark = in.readString();
                item.lastUpdate = in.readLong();
                // Booleans in this case are single bytes, and any non-zero byte reads as true.
                item.pinned = in.readByte() != 0;
                item.hasCustomTitle = in.readByte() != 0;
                item.width = in.readInt();
                item.sortIndex = in.readInt();
                item.iconPath = in.readString();
                item.orderFlag = in.readInt();
                item.marked = in.readByte() != 0;
                item.useGroup = in.readByte() != 0;
                item.layoutType = in.readInt();
                item.rank = in.readInt();
                item.level = in.readInt();
                item.score = in.readInt();
                item.weight = in.readInt();
                item.index = in.readInt();
                item.alpha = in.readFloat();
                item.duration = in.readLong();
                item.useAlias = in.readByte() != 0;
                item.subtitle = in.readString();
                item.packageName = in.readString();
                item.createTime = in.readLong();
                item.lastUsed = in.readLong();
                item.extra = in.readString();
                item.visible = in.readByte() != 0;
                item.locked = in.readByte() != 0;
                item.useCustomName = in.readByte() != 0;
                return item;
            }
            case 20: {
                // The constructor gets the parcel before these fields are read, so whatever it
                // consumes must come first in the stream.
                CustomSavedState state = new CustomSavedState(in);
                state.title = in.readString();
                state.sliderValue = in.readFloat();
                // Unlike the byte flags of kind 18, expanded is an int, and only 1 means true.
                state.expanded = in.readInt() == 1;
                state.filterText = in.readString();
                state.pageIndex = in.readInt();
                state.columnCount = in.readInt();
                return state;
            }
            default:
                return null;
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Must stay aligned with the cases of createFromParcel. A kind with no case here gets a
        // plain Parcelable array instead of an array of its own type.
        switch (kind) {
            case 4:
                return new IntSequenceState[size];
            case 8:
                return new DataWrap[size];
            case 9:
                return new DevTpmsBean[size];
            case 16:
                return new IntentSenderRequest[size];
            case 18:
                return new LauncherItem[size];
            case 20:
                return new CustomSavedState[size];
            default:
                return new Parcelable[size];
        }
    }
}
