/*
 * Binder callback for a reverse-geocode request: success passes the JSON text to the owner's
 * callback through owner.navi.postResult, and failure passes the error code and message to
 * postError.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Answer to a reverse geocode: the address as JSON text.
 */
public final class ReverseGeocodeResultListener extends ISdkResultCallback.Stub {
    public final ReverseGeocodeCallback owner;

    public ReverseGeocodeResultListener(ReverseGeocodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.navi.postResult(owner.callback, json);
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.navi.postError(errorCode, errorMessage, owner.callback);
    }
}
