/*
 * Runs one of five dialog-input actions, chosen by the mode byte, with primary and secondary
 * holding that action's two arguments cast to the types the mode needs. Mode 0 saves a custom app
 * name, 1 opens a log filter dialog, 2 uploads key-ext entries with a note, 3 sends a Google
 * sign-in registration with an inviter, and any other mode hands off to UIMode. onClick routes
 * every mode through matches with an empty input. In modes 0 to 3, matches returns true after a
 * validation toast and false once the action has run or been skipped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixveza.R;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.KeyExtInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionRunner implements InputButtonListener {
    /**
     * Selects the branch in onClick and matches; values other than 0 to 3 take the default branch.
     */
    public final byte mode;

    public final Object primary;
    public final Object        secondary;

    /**
     * The two arguments come first and the mode last; they must match the types the chosen mode
     * casts to, or a ClassCastException follows when the action runs.
     */
    public ActionRunner(Object obj, Object obj2, byte b) {

        this.mode = b;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final boolean onClick(BaseDialogBuilder dialog) {
        // With an empty input, modes 0 and 2 take their empty-input branch and return true; mode 1
        // does so only when the fragment has a context.
        switch (this.mode) {
            case 0:
                return matches((RequestBuilderHelper) dialog, "");
            case 1:
                return matches((RequestBuilderHelper) dialog, "");
            case 2:
                return matches((RequestBuilderHelper) dialog, "");
            case 3:
                // Mode 3 discards the result and returns false; its branch in matches sends the
                // registration with an empty inviter.
                matches((RequestBuilderHelper) dialog, "");
                return false;
            default:
                return matches((RequestBuilderHelper) dialog, "");
        }
    }

    @Override
    public final boolean matches(RequestBuilderHelper helper, String str) {
        switch (this.mode) {
            case 0: {
                Context context = (Context) this.primary;
                AppInfo appInfo = (AppInfo) this.secondary;

                // Names of 1 to 12 characters pass; a 13-character name shows the size toast,
                // returns true and saves nothing.
                if (str.isEmpty()) {
                    ToastUtils.showResourceToast(context, R.string.index_apps_name_customize_empty, 2);
                    return true;
                }
                if (str.length() > 12) {
                    ToastUtils.showResourceToast(context, R.string.index_apps_name_customize_size, 2);
                    return true;
                }
                // The name is stored under "app_name_" plus the app's name info, so each app has
                // its own key and saving again for the same app writes to the same key.
                String nameInfo = appInfo.toNameInfo();
                SettingStore.writeString("ixveza_setting", "app_name_" + nameInfo, str);
                ToastUtils.showResourceToast(context, R.string.index_apps_name_customize_succeed, 3);
                // An event of kind 4, carrying the app and its new label, is posted only after the
                // write.
                LaunchRequest appLabelChangeEvent = new LaunchRequest(4, appInfo);
                appLabelChangeEvent.label = str;
                AppUtils.postEvent(appLabelChangeEvent);
                return false;
            }
            case 1: {
                KeyExtSettingsFragment keyExtSettingsFragment = (KeyExtSettingsFragment) this.primary;
                KeyExtInfo.EventType eventType = (KeyExtInfo.EventType) this.secondary;
                // Without a context nothing is shown and false is returned, even for empty input.
                if (keyExtSettingsFragment.context != null) {
                    if (TextUtils.isEmpty(str)) {
                        ToastUtils.showResourceToast(keyExtSettingsFragment.context, R.string.dialog_key_ex_log_filter_text_empty, 1);
                        return true;
                    }
                    LogFilterDialog logFilterDialog = new LogFilterDialog(keyExtSettingsFragment.context);
                    logFilterDialog.input = str;
                    // The listener receives the fragment and the event type, tying the filter
                    // dialog's result back to them.
                    logFilterDialog.callback = new KeyExtListener(keyExtSettingsFragment, eventType);
                    logFilterDialog.show();
                }
                return false;
            }
            case 2: {
                KeyExtSettingsFragment keyExtSettingsFragment2 = (KeyExtSettingsFragment) this.primary;
                ArrayList arrayList = (ArrayList) this.secondary;
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.showResourceToast(keyExtSettingsFragment2.context, R.string.dialog_key_ex_upload_tips_empty, 1);
                    return true;
                }
                // With no presenter the entries are not sent and false is returned.
                if (keyExtSettingsFragment2.presenter != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        JSONArray jSONArray = new JSONArray();
                        // Every list element must be a KeyExtInfo; each becomes an object with its
                        // key logcat and its event type name, so two entries give {"info": note,
                        // "list": [{...}, {...}]}.
                        int size = arrayList.size();
                        int i = 0;
                        while (i < size) {
                            KeyExtInfo keyExtInfo = (KeyExtInfo) arrayList.get(i);
                            i++;
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("key_logcat", keyExtInfo.getKeyLogcat());
                            jSONObject2.put("event_type", keyExtInfo.getEventType().name());

                            jSONArray.put(jSONObject2);
                        }
                        jSONObject.put("info", str);
                        jSONObject.put("list", jSONArray);
                        // Any exception while building or sending the request is caught, nothing
                        // is reported, and false is returned.
                        keyExtSettingsFragment2.presenter.request(ApiMethod.METHOD_UPLOAD_KEY_EXT, jSONObject, null, true);
                    } catch (Exception e) {

                    }

                }
                return false;
            }
            case 3: {

                GoogleSignInHost googleSignInHost = (GoogleSignInHost) this.primary;
                String      idToken          = (String) this.secondary;
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("id_token", idToken);
                    // The dialog's input is sent as the inviter, next to the ID token held in
                    // secondary.
                    jSONObject.put("inviter", str);
                    googleSignInHost.api.request(ApiMethod.METHOD_GOOGLE_REGIS, jSONObject, null, true);
                } catch (JSONException e) {
                    // A JSON error shows the parse-error toast; the method returns false either
                    // way.
                    ToastUtils.showResourceToast(googleSignInHost.context, R.string.data_parse_error, 2);
                }
                return false;
            }
            default:
                // Any other mode passes the context, a runnable, the helper and the input to
                // UIMode and returns its result unchanged.
                return UIMode.handleAutoBrightnessInput((Context) this.primary, (Runnable) this.secondary, helper,  str);
        }
    }
}
