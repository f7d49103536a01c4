/*
 * Wraps one TTS call to the navigation service as an SdkRequest named playTTS. The constructor
 * stores the arguments, and request later makes the remote call with them.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;
import com.tencent.wecarnavi.sdk.bean.CommonConstants;
import com.tencent.wecarnavi.sdk.listener.IProtocolTTSPlayCallback;

/** Has the navigation app speak a text; the play mode goes as its ordinal. */
public final class PlayTtsTask extends SdkRequest {
    public final String text;
    public final int priority;
    public final CommonConstants.TtsPlayMode playMode;
    public final IProtocolTTSPlayCallback playCallback;

    public PlayTtsTask(NaviSdkImpl navi, String text, int priority, CommonConstants.TtsPlayMode playMode,
            IProtocolTTSPlayCallback playCallback) {
        super(navi, null, "playTTS");
        this.text = text;
        this.priority = priority;
        this.playMode = playMode;
        this.playCallback = playCallback;
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        // A null play mode is sent as 0, the same value as the first constant's ordinal. A
        // RemoteException from the service propagates to the caller.
        service.playTTS(text, priority, playMode == null ? 0 : playMode.ordinal(), null);
    }
}
