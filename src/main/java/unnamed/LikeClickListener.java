/*
 * One click listener whose type byte selects its action on the shared ThemeDetailDialog. Type 0
 * dismisses the popup. Type 1 records a like for the shown theme or widget. Any other value runs a
 * ThemeTask through LoginState.require. The like path and the task path both do nothing when
 * itemId is -1.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class LikeClickListener implements View.OnClickListener {
    public final ThemeDetailDialog host;
    public final byte type;

    public LikeClickListener(ThemeDetailDialog themeDetailDialog, byte b) {
        this.type = b;
        this.host = themeDetailDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.host.popup.dismiss();
                return;
            case 1:
                ThemeDetailDialog themeDetailDialog = this.host;
                ContentType contentType = themeDetailDialog.sourceType;
                LayoutBinding layoutBinding = themeDetailDialog.binding;
                int i = themeDetailDialog.itemId;
                // -1 marks a dialog with no item, which ignores the click.
                if (i != -1) {
                    ContentType themeType = ContentType.THEME;
                    // The key combines the item id with a prefix that differs for themes and
                    // widgets, so likes are stored separately for each kind.
                    String concatIntString = UiUtils.concatIntString(i, contentType == themeType ? "theme_like_" : "widget_like_");
                    // An already liked item only shows a toast, so each item is liked once per
                    // stored setting.
                    if (SettingStore.readBoolean("ixveza_setting", concatIntString, false)) {
                        ToastUtils.show(themeDetailDialog.context, R.string.theme_dialog_liked, 3);
                        return;
                    }
                    try {
                        ((TextView) layoutBinding.thirdChild).setText(String.valueOf(Integer.decode(((TextView) layoutBinding.thirdChild).getText().toString()).intValue() + 1));
                        SettingStore.writeBoolean("ixveza_setting", concatIntString, true);
                    } catch (Exception ignored) {
                    }
                    // Runs even when the count update failed, so the icon tint and the like
                    // request still go out.
                    try {
                        ((ImageView) layoutBinding.eighthChild).setColorFilter(Color.parseColor("#FF5252"));
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("themeid", i);
                        themeDetailDialog.presenter.request(contentType == themeType ? ApiMethod.METHOD_THEME_LIKE : ApiMethod.METHOD_WIDGET_LIKE, jSONObject, null, false);
                        return;
                    } catch (JSONException ignored) {
                        return;
                    }
                }
                return;
            default:
                ThemeDetailDialog dialog = this.host;
                if (dialog.itemId != -1) {
                    // Runs the task behind LoginState.require.
                    LoginState.require(new ThemeTask(dialog, (byte) 3), true);
                    return;
                }
                return;
        }
    }
}
