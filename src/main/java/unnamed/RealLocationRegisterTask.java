package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.INaviSdkService;

/** Registers the one location listener with the navigation service once it is bound. */
public final class RealLocationRegisterTask implements AsyncResultCallback {
    public final NaviSdkImpl owner;

    public RealLocationRegisterTask(NaviSdkImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object service) {
        RealLocationListener listener = new RealLocationListener(owner);
        owner.realLocationListener = listener;
        try {
            ((INaviSdkService) service).registerLocationListener(listener);
        } catch (RemoteException e) {
            owner.realLocationListener = null;
        }
    }

    @Override
    public void onFail(Throwable e) {
        owner.realLocationListener = null;
    }
}
