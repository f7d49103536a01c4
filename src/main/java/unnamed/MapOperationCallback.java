/*
 * Sends one map request once the navigation service object arrives in onSuccess. Type 0 calls
 * mapOperate and any other type calls setMapSetting, each with the stored actionType and
 * actionData and a NavRequestCallback wrapping this object. A RemoteException during the call and
 * a failure in onFail are both reported to the owning NaviSdkImpl together with the caller's
 * IProtocolCallback.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class MapOperationCallback
        implements AsyncResultCallback {
    public final int               actionData;
    public final int               actionType;
    public final IProtocolCallback callback;
    /**
     * 0 selects mapOperate; every other value selects setMapSetting.
     */
    public final byte             type;
    public final  NaviSdkImpl      owner;

    public MapOperationCallback(NaviSdkImpl naviSdkImpl, int actionType, int actionData, IProtocolCallback iProtocolCallback, byte kind) {
        this.type = kind;
        this.owner = naviSdkImpl;
        this.actionType = actionType;
        this.actionData = actionData;
        this.callback = iProtocolCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        byte kind = this.type;
        IProtocolCallback iProtocolCallback = this.callback;
        NaviSdkImpl naviSdkImpl = this.owner;
        int actionType = this.actionType;
        int actionData = this.actionData;
        switch (kind) {
            case 0:
                try {
                    ((INaviSdkService) obj).mapOperate(actionType, actionData, new NavRequestCallback(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    naviSdkImpl.onBindRemoteException(iProtocolCallback, String.format("mapOperate actionType=%d, actionData=%d, ", Integer.valueOf(actionType), Integer.valueOf(actionData)), e);
                    return;
                }
            default:
                try {
                    ((INaviSdkService) obj).setMapSetting(actionType, actionData, new NavRequestCallback(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    naviSdkImpl.onBindRemoteException(iProtocolCallback, String.format("setMapSetting actionType=%d, actionData=%d, ", Integer.valueOf(actionType), Integer.valueOf(actionData)), e);
                    return;
                }
        }
    }


    @Override
    public final void onFail(Throwable th) {
        byte kind = this.type;
        IProtocolCallback iProtocolCallback = this.callback;
        NaviSdkImpl naviSdkImpl = this.owner;
        switch (kind) {
            case 0:
                // For mapOperate only the operation name is reported, without the two numbers that
                // the setMapSetting branch adds.
                naviSdkImpl.onBindUnknownException(iProtocolCallback, "mapOperate", th);
                return;
            default:
                naviSdkImpl.onBindUnknownException(iProtocolCallback, String.format("setMapSetting actionType=%d, actionData=%d, ", Integer.valueOf(this.actionType), Integer.valueOf(this.actionData)), th);
                return;
        }
    }
}
