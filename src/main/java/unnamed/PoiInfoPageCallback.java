/*
 * Binder callback that forwards the service's answer through the owner's sdk to the owner's
 * callback. Success posts a null result and ignores the JSON; failure posts the error code and
 * message.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Answer to opening a POI page: nothing comes back.
 */
public final class PoiInfoPageCallback extends ISdkResultCallback.Stub {
    public final PoiInfoPageOpener owner;

    public PoiInfoPageCallback(PoiInfoPageOpener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.sdk.postResult(owner.callback, null);
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.sdk.postError(errorCode, errorMessage, owner.callback);
    }
}
