package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Owner of the settings share (ShareSettingTask): the exported settings go through requestHandler
 * and the server's answer is shown as a toast on context.
 */
public class SharePresenter implements SetupActionListener {
    public final Context context;
    public final ApiClient requestHandler;

    public SharePresenter(Context context) {
        this.context = context;
        this.requestHandler = new ApiClient();
        this.requestHandler.setListener(this);
    }

    /** Code 0 is a shared setting (kind 1 toast); anything else shows the server's message as an error. */
    @Override
    public void onResponse(int code, String message, JSONObject data, TaggedValue tag) {
        ToastUtils.showToastText(context, message, code == 0 ? 1 : 2);
    }
}
