/*
 * Passes the service's reply to the adapter's listener: the JSON on success, the code and message
 * on failure.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Answer to the cities with traffic restrictions: JSON text.
 */
public final class LimitCityCallback extends ISdkResultCallback.Stub {
    public final ProtocolCallbackAdapter owner;

    public LimitCityCallback(ProtocolCallbackAdapter owner) {
        this.owner = owner;
    }

    /**
     * owner.owner must be a NaviSdkImpl, or the cast throws ClassCastException.
     */
    @Override
    public final void onSuccess(String json) {
        ((NaviSdkImpl) owner.owner).postResult(owner.listener, json);
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        ((NaviSdkImpl) owner.owner).postError(errorCode, errorMessage, owner.listener);
    }
}
