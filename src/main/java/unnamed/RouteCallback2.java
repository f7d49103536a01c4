/*
 * Forwards route results to the owning task's callback through its navi helper. The success string
 * is passed on unparsed, and failures keep their code and message.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class RouteCallback2 extends ISdkResultCallback.Stub
{
    public final ClickStartNaviTask owner;

    public RouteCallback2(final ClickStartNaviTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onFail(final int n, final String s) {
        owner.navi.postError(n, s, this.owner.callback);
    }

    @Override
    public final void onSuccess(final String s) {
        owner.navi.postResult(this.owner.callback, s);
    }
}
