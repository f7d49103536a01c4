/*
 * A Binder callback that hands SDK outcomes to the owner's navi along with the owner's callback.
 * onFail passes the code and message to postError, and onSuccess passes the result string to
 * postResult.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/** Forwards SDK results to the owning dispatcher. */
public final class ResultCallbackBridge extends ISdkResultCallback.Stub {
  public final NaviCallbackDispatcher owner;

  public ResultCallbackBridge(NaviCallbackDispatcher owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onFail(int code, String err) {
    NaviCallbackDispatcher host = owner;
    host.navi.postError(code, err, host.callback);
  }

  @Override
  public void onSuccess(String result) {
    NaviCallbackDispatcher host = owner;
    host.navi.postResult(host.callback, result);
  }
}
