package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Sends one map setting with its JSON value to the navigation app once the service is bound. */
public final class SetMapSettingTask extends SdkRequest {
    public final int action;
    public final String jsonParams;

    public SetMapSettingTask(NaviSdkImpl navi, int action, String jsonParams, IProtocolCallback callback) {
        super(navi, callback, "setMapSetting");
        this.action = action;
        this.jsonParams = jsonParams;
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        service.setMapSettingWithStringData(action, jsonParams, new SetMapSettingCallback(this));
    }
}
