package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.kongzue.dialogx.dialogs.MessageDialog;

import org.json.JSONObject;

/**
 * Owner of the settings share (ShareSettingTask): the exported settings go through requestHandler
 * and the share code the server answers is shown in a dialog (ShareCodeDialog kind 2) on context.
 */
public class SharePresenter implements SetupActionListener {
    public final Context context;
    public final ApiClient requestHandler;

    public SharePresenter(Context context) {
        this.context = context;
        this.requestHandler = new ApiClient();
        this.requestHandler.setListener(this);
    }

    /** Code 0 with data shows the share code (a tap copies it); anything else shows the server's message as a toast. */
    @Override
    public void onResponse(int code, String message, JSONObject data, TaggedValue tag) {
        if (code == 0 && data != null) {
            BaseDialogBuilder builder = new ItemFactory(context);
            builder.setTitle(R.string.setup_user_share_message);
            ((MessageDialog) builder.dialog).setCustomView(new ShareCodeDialog(new SettingShareCodeHost(context), data.optString("code")));
            builder.setOkButton(R.string.msg_sure, null).show();
            return;
        }
        ToastUtils.showToastText(context, message, code == 0 ? 1 : 2);
    }
}
