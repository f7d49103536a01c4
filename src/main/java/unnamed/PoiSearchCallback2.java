/*
 * Parses a successful POI detail JSON result into a PoiDetailBean and hands it straight to the
 * holder's callback. Failures instead go through the helper's postError.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.PoiDetailBean;

public final class PoiSearchCallback2 extends ISdkResultCallback.Stub
{
    public final NaviSdkCallback holder;

    public PoiSearchCallback2(final NaviSdkCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onFail(final int n, final String s) {
        this.holder.helper.postError(n, s, this.holder.callback);
    }

    @Override
    public final void onSuccess(final String s) {
        this.holder.callback.onSuccess((PoiDetailBean)UiUtils.resolveByClass(GsonHolder.gson, PoiDetailBean.class, s));
    }
}
