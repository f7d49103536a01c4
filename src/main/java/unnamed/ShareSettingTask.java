/*
 * Asks the user to confirm sharing their settings and then uploads them. reload shows the
 * confirmation dialog and installs a second ShareSettingTask over the same presenter as the
 * confirm handler. That handler's onClick exports the settings, checks them, and sends them as a
 * JSON request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixveza.R;

import org.json.JSONObject;

public final class ShareSettingTask implements Reloadable, DialogButtonListener {
    public final SharePresenter presenter;

    public ShareSettingTask(SharePresenter j) {
        this.presenter = j;
    }

    @Override
    public void reload() {
        Context context = this.presenter.context;
        if (context == null) {
            return;
        }
        BaseDialogBuilder builder = new ItemFactory(context);
        builder.setTitle(R.string.msg_tips);
        builder.setMessage(R.string.setup_user_share_message);
        // The OK slot carries the cancel label with no handler, so only the other button, labelled
        // sure, starts the upload.
        BaseDialogBuilder buildClick = builder.setOkButton(R.string.msg_cancel, null);
        BaseDialogBuilder click = buildClick.setOtherButton(R.string.msg_sure, new ShareSettingTask(this.presenter));
        click.show();
     }

    @Override
    public boolean onClick(BaseDialogBuilder alertDialogBuilder) {
        try {
            Context clickContext = this.presenter.context;
            if (clickContext != null) {
                String configRaw = RecoveryHelper.getInstance().exportSettings(this.presenter.context, false);
                if (TextUtils.isEmpty(configRaw)) {
                    ToastUtils.showToastResource(this.presenter.context, R.string.setup_user_backup_get_config_fail, 2);
                    return false;
                }

                // Length is counted in characters, so an export over 2,048,000 characters is
                // refused before any request is built.
                if (configRaw.length() > 2048000) {
                    Context sizeContext = this.presenter.context;
                    int sizeError = 2;
                    ToastUtils.showToastResource(sizeContext, R.string.setup_user_backup_config_size, sizeError);
                    return false;
                }
                try {
                    // Without a request handler, nothing is sent and no message is shown.
                    if (this.presenter.requestHandler != null) {
                        JSONObject payload = new JSONObject();
                        payload.put("config", configRaw);
                        this.presenter.requestHandler.request(ApiMethod.METHOD_SHARE_SETTING, payload, null, true);
                    }
                } catch (Exception ignored) {
                    ToastUtils.showToastResource(this.presenter.context, R.string.data_parse_error, 1);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToastResource(this.presenter.context, R.string.setup_user_backup_get_config_fail, 2);
        }
        return false;
    }

}
