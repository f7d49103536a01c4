package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/**
 * Base of the one-call requests NaviSdkImpl queues until the navigation service is bound: when it
 * is, {@link #request} makes the call; a failed bind or call reaches the callback under the
 * request's name. Results come back through a {@link SdkResultCallbackAdapter}.
 */
public abstract class SdkRequest implements AsyncResultCallback {
    public final NaviSdkImpl navi;
    public final IProtocolCallback callback;
    public final String name;

    public SdkRequest(NaviSdkImpl navi, IProtocolCallback callback, String name) {
        this.navi = navi;
        this.callback = callback;
        this.name = name;
    }

    /** Makes the service call. */
    public abstract void request(INaviSdkService service) throws RemoteException;

    @Override
    public final void onSuccess(Object service) {
        try {
            request((INaviSdkService) service);
        } catch (RemoteException e) {
            navi.onBindRemoteException(callback, name, e);
        }
    }

    @Override
    public final void onFail(Throwable e) {
        navi.onBindUnknownException(callback, name, e);
    }
}
