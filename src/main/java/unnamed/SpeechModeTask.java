/*
 * Queued SdkRequest that passes enable to the bound navigation service; "enableSpeechMode" names
 * it in bind and call failures.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Turns the navigation app's speech mode on or off. */
public final class SpeechModeTask extends SdkRequest {
    public final boolean enable;

    public SpeechModeTask(NaviSdkImpl navi, boolean enable, IProtocolCallback callback) {
        super(navi, callback, "enableSpeechMode");
        this.enable = enable;
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        // A new adapter built on this request carries the service's answer back.
        service.enableSpeechMode(enable, new SdkResultCallbackAdapter(this));
    }
}
