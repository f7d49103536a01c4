/*
 * Receives the navigation service's reply to closing the favourites page and forwards it, through
 * the FavoritePageCloser's api, to that closer's callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Answer to closing the favourites page: nothing comes back.
 */
public final class FavoritePageResultCallback extends ISdkResultCallback.Stub {
    public final FavoritePageCloser owner;

    public FavoritePageResultCallback(FavoritePageCloser owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        // The reply's JSON is ignored, so success always posts a null result.
        owner.api.postResult(owner.callback, null);
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.api.postError(errorCode, errorMessage, owner.callback);
    }
}
