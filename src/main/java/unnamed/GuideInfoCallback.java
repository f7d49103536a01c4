/*
 * Takes a guidance result delivered as a JSON string and parses it with the shared Gson into a
 * GuideInfoModel. It fills the model using the helper's context and posts it to the holder's
 * callback. Failures are forwarded with their code and message unchanged.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;

public final class GuideInfoCallback extends ISdkResultCallback.Stub
{
    public final NaviSdkCallback holder;

    public GuideInfoCallback(final NaviSdkCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onFail(final int n, final String s) {
        holder.helper.postError(n, s, this.holder.callback);
    }

    @Override
    public final void onSuccess(final String s) {
        final GuideInfoModel guideInfoModel = (GuideInfoModel)UiUtils.resolveByClass(GsonHolder.gson, GuideInfoModel.class, s);
        final NaviSdkImpl helper = this.holder.helper;
        GuideInfoModel.fillData(helper.context, guideInfoModel);
        helper.postResult(this.holder.callback, guideInfoModel);
    }
}
