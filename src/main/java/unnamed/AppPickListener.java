package unnamed;

import android.content.Context;

import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.model.AppInfo;

/**
 * The app picked for an embed slot: saved for the slot (with EMBED as the home widget) unless
 * another slot already shows it, in which case the picker stays open.
 */
public final class AppPickListener implements PickedAppHandler {
    public final Context context;
    public final Runnable task;
    public final PreferenceKey setting;

    public AppPickListener(Context context, Runnable task, PreferenceKey setting) {
        this.context = context;
        this.task = task;
        this.setting = setting;
    }

    @Override
    public boolean accept(AppInfo appInfo) {
        return HomeWidget.switchToEmbedApp(context, task, setting, appInfo);
    }
}
