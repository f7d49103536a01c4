package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;

/**
 * Starts apps for a host view (TaskRunnable4 kind 26): a launch goes out only while an activity is
 * set, with the options createOptions gives. startApp (AppInfoRunnable's follow-up) tries once more.
 */
public class ActivityLauncher implements AppInfoTarget {
    public final Activity activity;
    public final View host;

    public ActivityLauncher(Activity activity, View host) {
        this.activity = activity;
        this.host = host;
    }

    public ActivityOptions createOptions() {
        return ActivityOptions.makeBasic();
    }

    @Override
    public void startApp(AppInfo appInfo) {
        Context context = host.getContext();
        Intent intent = appInfo.toIntent(context);
        if (activity == null || intent == null) {
            return;
        }
        try {
            context.startActivity(intent, createOptions().toBundle());
        } catch (Exception e) {
            ToastUtils.showToastText(context, AppUtils.getStringSafe(R.string.app_view_open_error) + e, 1);
        }
    }
}
