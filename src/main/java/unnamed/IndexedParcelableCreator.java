package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.minerix.tire.dispark.bean.TireInfoBean;

/**
 * Creator of the TPMS SDK's tyre beans, one kind a bean: kind 8 rebuilds a TireInfoBean with
 * readFromParcel.
 */
public final class IndexedParcelableCreator implements Parcelable.Creator {
    public final byte kind;

    public IndexedParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        TireInfoBean tire = new TireInfoBean();
        tire.readFromParcel(source);
        return tire;
    }

    @Override
    public Object[] newArray(int size) {
        return new TireInfoBean[size];
    }
}
