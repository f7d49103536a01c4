/*
 * Binder callback that reports an SDK call's outcome through the NaviSdkCallback's helper to its
 * stored callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class RouteResultCallback extends ISdkResultCallback.Stub {
  public final NaviSdkCallback controller;

  public RouteResultCallback(NaviSdkCallback controller) {
    this.controller = controller;
  }

  @Override
  public final void onFail(int errorCode, String reason) {
    NaviSdkCallback owner = controller;
    owner.helper.postError(errorCode, reason, owner.callback);
  }

  @Override
  public final void onSuccess(String data) {
    NaviSdkCallback owner = controller;
    // The data string is dropped, so success always posts a null result.
    owner.helper.postResult(owner.callback, null);
  }
}
