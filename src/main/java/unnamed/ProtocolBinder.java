/*
 * Decodes each of four binder transactions into one string and routes it to a callback, and each
 * callback calls report with its edit and favourite codes. Report parses the JSON and passes one
 * model to the owner, filling nulls and a zero distance when parsing yields nothing.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.IHomeAndCompanyChangeListener;
import com.tencent.wecarnavi.sdk.bean.user.ChangedFavoritePoiModel;
import com.tencent.wecarnavi.sdk.bean.user.FavoritePoiInfo;

/**
 * Binder the navigation app calls when home or company is set or deleted. Each change reaches the
 * app as a ChangedFavoritePoiModel (edit 1 update, 2 delete; favourite 1 home, 2 company).
 */
public final class ProtocolBinder extends Binder implements IHomeAndCompanyChangeListener {
    public final NaviSdkImpl owner;

    public ProtocolBinder(NaviSdkImpl owner) {
        this.owner = owner;
        // Registers this object under the interface descriptor so queryLocalInterface in the same
        // process returns it directly rather than a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    private void report(int editType, int favoriteType, String json) {
        FavoritePoiInfo info = (FavoritePoiInfo) UiUtils.resolveByClass(GsonHolder.gson, FavoritePoiInfo.class, json);
        // For example, onCompanyDel with JSON that parses to null gives edit 2, favourite 2, a
        // null id, name and address, and distance 0.
        ChangedFavoritePoiModel model = info == null
                ? new ChangedFavoritePoiModel(editType, favoriteType, null, null, null, 0)
                : new ChangedFavoritePoiModel(editType, favoriteType, info.getPoiId(), info.getFavoritePoiName(),
                        info.getPoiAddress(), (int) info.getPoiDistance());
        owner.onModelReceived(model);
    }

    @Override
    public void onHomeUpdate(String info) {
        report(1, 1, info);
    }

    @Override
    public void onHomeDel(String info) {
        report(2, 1, info);
    }

    @Override
    public void onCompanyUpdate(String info) {
        report(1, 2, info);
    }

    @Override
    public void onCompanyDel(String info) {
        report(2, 2, info);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Answers the interface query with the descriptor so a caller can confirm which interface
        // this binder implements.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes outside 1 to 4 go to Binder's default handling.
        if (code < 1 || code > 4) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller wrote a different interface token.
        data.enforceInterface(DESCRIPTOR);
        String info = data.readString();
        switch (code) {
            case 1:
                onHomeUpdate(info);
                break;
            case 2:
                onHomeDel(info);
                break;
            case 3:
                onCompanyUpdate(info);
                break;
            // After the range check above, only code 4 can reach here.
            default:
                onCompanyDel(info);
                break;
        }
        // Marks success in the reply so the caller's readException does not throw.
        reply.writeNoException();
        return true;
    }
}
