package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.ICommonStateListener;

/**
 * Binder side of ICommonStateListener: transactions 1 to 17 follow the interface's method order;
 * each unpacks its arguments and calls the method.
 */
public abstract class AidlStubBase extends Binder implements ICommonStateListener {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code < 1 || code > 17) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1: onGetDistrictInfo(data.readString()); break;
            case 2: onSettingItemChange(data.readInt(), data.readString()); break;
            case 3: onAutoStatusChanged(data.readInt()); break;
            case 4: onAutoStatusChangedDetail(data.readInt(), data.readString()); break;
            case 5: onEntranceAndExitChanged(data.readString()); break;
            case 6: onNaviGuideInfoChanged(data.readString()); break;
            case 7: onParkPoiListChanged(data.readString()); break;
            case 8: onNmeaInfoChanged(data.readString()); break;
            case 9: onViaEtaUpdate(data.readString()); break;
            case 10: onCurrentRoadNameUpdate(data.readString()); break;
            case 11: onLaneLineInfoChanged(data.readString()); break;
            case 12: onShowContinueLastNaviDialog(); break;
            case 13: onHighwayExitInfoChanged(data.readString()); break;
            case 14: onRoadFacilities(data.readInt()); break;
            case 15: updateNaviInfo(data.readString(), data.readString()); break;
            case 16: onRouteLinkInfoUpdate(data.readString()); break;
            default: onNoaBtnClick(); break;
        }
        reply.writeNoException();
        return true;
    }
}
