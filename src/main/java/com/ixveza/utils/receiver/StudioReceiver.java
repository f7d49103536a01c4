/*
 * Handles developer broadcasts that import a theme file, and implements the resource listener
 * callbacks. onReceive requires developer mode, the type "import", a valid path and a live
 * MainActivity. It then queues TaskRunnable4 on the IO pool with ThemeUtils, the path and this
 * receiver as listener. onFailed applies a theme through NativeBridge, or posts a widget group
 * selection event when create mode is on. Refusals show a toast and log the same message at level
 * 3, except the developer-mode refusal, which only logs.
 */
package com.ixveza.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ColorPalette;
import unnamed.FileNames;
import unnamed.NativeBridge;
import unnamed.ResourceListener;
import unnamed.SettingStore;
import unnamed.TaskRunnable4;
import unnamed.ThemeUtils;
import unnamed.ThreadPools;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.WidgetGroupSelectEvent;

public class StudioReceiver extends BroadcastReceiver implements ResourceListener {

    @Override
    public final void onFailed(ResourceInfo resourceInfo) {
        // Applying a theme needs the live activity. ResourceInfo types other than ThemeInfo and
        // WidgetGroupInfo are ignored.
        if (resourceInfo instanceof ThemeInfo) {
            ThemeInfo themeInfo = (ThemeInfo) resourceInfo;
            MainActivity activity = MainActivity.getInstance();
            if (activity == null) {
                String error = AppUtils.getStringSafe(R.string.studio_main_null);
                ToastUtils.showToastRes(null, R.string.studio_main_null, 2);
                AppUtils2.logToStudio(3, error);
                return;
            }
            NativeBridge.applyTheme(activity, themeInfo);
        } else if (resourceInfo instanceof WidgetGroupInfo) {
            WidgetGroupInfo widgetGroupInfo = (WidgetGroupInfo) resourceInfo;
            int[] colors = ColorPalette.colors;
            // Widget groups pass on only while create mode is on, and the selection goes out as a
            // posted WidgetGroupSelectEvent rather than a direct call.
            if (!SettingStore.getBooleanItem(SettingStore.createMode)) {
                String error = AppUtils.getStringSafe(R.string.dev_dots_view_open_tips);
                ToastUtils.showToastRes(null, R.string.dev_dots_view_open_tips, 2);
                AppUtils2.logToStudio(3, error);
                return;
            }
            AppUtils.postEvent(new WidgetGroupSelectEvent(widgetGroupInfo));
        }
    }

    @Override
    public final void onSucceeded(ResourceInfo resourceInfo, String message) {
        UiUtils.logWithName(resourceInfo, message);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // This check runs first, so without developer mode no extra is read and no toast is shown,
        // only a log entry.
        if (!SettingStore.getBooleanItem(SettingStore.developerMode)) {
            String error = AppUtils.getStringSafe(R.string.studio_dev_mode);
            AppUtils2.logToStudio(3, error);
            return;
        }
        String type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Only "import" acts; any other non-empty type is ignored without a message.
        if (type.equals("import")) {
            String themeFilePath = intent.getStringExtra("path");
            if (TextUtils.isEmpty(themeFilePath) || !FileNames.isValidFile(themeFilePath)) {
                String error = AppUtils.getStringSafe(R.string.studio_file_error);
                ToastUtils.showToastRes(null, R.string.studio_file_error, 2);
                AppUtils2.logToStudio(3, error);
                return;
            }
            MainActivity activity = MainActivity.getInstance();
            if (activity == null) {
                String error = AppUtils.getStringSafe(R.string.studio_main_null);
                ToastUtils.showToastRes(null, R.string.studio_main_null, 2);
                AppUtils2.logToStudio(3, error);
                return;
            }
            ThemeUtils themeUtils = ThemeUtils.getInstance(activity);
            ThreadPools.executeIo(new TaskRunnable4(themeUtils, themeFilePath, this, (byte) 27));
        }
    }
}
