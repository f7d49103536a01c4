package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.INaviSdkService;

/** Takes the location listener off the navigation service when the app's last listener left. */
public final class RealLocationUnregisterTask implements AsyncResultCallback {
    public final NaviSdkImpl owner;

    public RealLocationUnregisterTask(NaviSdkImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object service) {
        RealLocationListener listener = owner.realLocationListener;
        if (listener == null) {
            return;
        }
        try {
            ((INaviSdkService) service).unregisterLocationListener(listener);
            owner.realLocationListener = null;
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onFail(Throwable e) {
    }
}
