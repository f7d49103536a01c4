package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.minerix.tire.dispark.base.bean.RequestBuild;

/**
 * Creator of the TPMS SDK's request beans, one kind a bean: kind 2 rebuilds a RequestBuild with
 * readFromParcel.
 */
public final class BeanParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public BeanParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        RequestBuild request = new RequestBuild();
        request.readFromParcel(source);
        return request;
    }

    @Override
    public Object[] newArray(int size) {
        return new RequestBuild[size];
    }
}
