/*
 * Holds one launcher entry's names, flags, ordering numbers and timestamps, and carries it across
 * process boundaries as a Parcelable. getDisplayTitle picks which of several name fields to show.
 * equals treats two items as the same entry when any one identifying field matches. writeToParcel
 * flattens every field except matchedItem in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class LauncherItem implements Parcelable {
    public String alias;
    public float alpha;
    public String appName;
    public boolean marked;
    public String iconPath;
    public boolean locked;
    public String packageName;
    public boolean pinned;
    public String subtitle;
    public String title;
    public String customName;
    public String remark;
    public String nameAlt;
    public String displayName;
    public boolean useCustomName;
    public boolean hasCustomTitle;
    public boolean useAlias;
    public boolean useGroup;
    public boolean visible;
    public String extra;
    public String description;
    public int width;
    public int layoutType;
    public long duration;
    public long uniqueId;
    public long lastUpdate;
    public long createTime;
    public long lastUsed;
    public int sortIndex;

    public int orderFlag;
    public int rank, level, score, weight;
    public int index;
    /**
     * Set as a side effect of equals, and never written to the parcel.
     */
    public LauncherItem matchedItem;

    public boolean hasUsableCustomName() {
        // The flag alone is not enough: a null or empty customName makes this false even when
        // useCustomName is set.
        return useCustomName && !TextUtils.isEmpty(customName);
    }

    public boolean hasCustomTitle() {
        return hasCustomTitle && !TextUtils.isEmpty(customName);
    }

    // later non-empty sources override earlier ones
    public String getDisplayTitle() {
        // Example: title "Mail", remark "Work", useAlias false and an empty displayName give
        // "Work". A non-empty displayName would replace it.
        String result = title;

        if (hasCustomTitle()) result = customName;

        // nameAlt counts only when useGroup is set, and alias only when useAlias is set; remark
        // and displayName need no flag.
        if (useGroup && !TextUtils.isEmpty(nameAlt)) result = nameAlt;

        if (!TextUtils.isEmpty(remark)) result = remark;

        if (useAlias && !TextUtils.isEmpty(alias)) result = alias;

        if (!TextUtils.isEmpty(displayName)) result = displayName;

        return result;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof LauncherItem)) {
            return false;
        }

        LauncherItem that = (LauncherItem) o;

        // TextUtils.equals treats two nulls as equal, so two items whose titles are both null
        // match whatever their other fields hold.
        boolean result = TextUtils.equals(title, that.title)
                || TextUtils.equals(appName, that.appName)
                || uniqueId == that.uniqueId;

        // remembers the last item this one was found equal to
        matchedItem = result ? that : null;

        return result;
    }

    @Override
    public int hashCode() {
        // Constant, because equals matches on any one of several fields, so no single field
        // can be hashed consistently with it.
        return 0;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Whatever reads this parcel must take the values in exactly this order and with the same
        // types. Each boolean goes out as one byte, 1 for true and 0 for false.
        parcel.writeLong(this.uniqueId);
        parcel.writeString(this.title);
        parcel.writeString(this.appName);
        parcel.writeString(this.alias);
        parcel.writeString(this.nameAlt);
        parcel.writeString(this.customName);
        parcel.writeString(this.displayName);
        parcel.writeString(this.description);
        parcel.writeString(this.remark);

        parcel.writeLong(this.lastUpdate);
        parcel.writeByte((byte) (this.pinned ? 1 : 0));
        parcel.writeByte((byte) (this.hasCustomTitle ? 1 : 0));
        parcel.writeInt(this.width);

        parcel.writeInt(this.sortIndex);

        parcel.writeString(this.iconPath);
        parcel.writeInt(this.orderFlag);
        parcel.writeByte((byte) (this.marked ? 1 : 0));
        parcel.writeByte((byte) (this.useGroup ? 1 : 0));

        parcel.writeInt(this.layoutType);

        parcel.writeInt(this.rank);
        parcel.writeInt(this.level);
        parcel.writeInt(this.score);
        parcel.writeInt(this.weight);
        parcel.writeInt(this.index);

        parcel.writeFloat(this.alpha);
        parcel.writeLong(this.duration);
        parcel.writeByte((byte) (this.useAlias ? 1 : 0));
        parcel.writeString(this.subtitle);
        parcel.writeString(this.packageName);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.lastUsed);
        parcel.writeString(this.extra);

        parcel.writeByte((byte) (this.visible ? 1 : 0));

        parcel.writeByte((byte) (this.locked ? 1 : 0));
        parcel.writeByte((byte) (this.useCustomName ? 1 : 0));
    }

    public static final Creator<LauncherItem> CREATOR =
            new ParcelableCreator((byte) 18);
}
