package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Shares the create-mode layout of the screen's orientation: ShareConfirmHandler asks first, then
 * TaggedRunnable2 tag 3 backs the layout up (LayoutBackups) and sends it through remote; the
 * server's answer comes back here and is shown as a toast.
 */
public class ShareHost implements SetupActionListener {
    public final Context context;
    public final ApiClient remote;

    public ShareHost(Context context) {
        this.context = context;
        this.remote = new ApiClient();
        this.remote.setListener(this);
    }

    public void showToast(int resId, int kind) {
        ToastUtils.showToastResource(context, resId, kind);
    }

    /** Code 0 is a shared layout (kind 1 toast); anything else shows the server's message as an error. */
    @Override
    public void onResponse(int code, String message, JSONObject data, TaggedValue tag) {
        ToastUtils.showToastText(context, message, code == 0 ? 1 : 2);
    }
}
