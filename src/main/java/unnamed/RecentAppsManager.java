package unnamed;

import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;

/**
 * The apps opened in the task views, oldest first (the status bars show them), and who listens
 * to the list.
 */
public final class RecentAppsManager {
    private static RecentAppsManager instance;

    public final ArrayList<AppInfo> recentApps = new ArrayList<>();
    public final ArrayList<RecentAppsListener> listeners = new ArrayList<>();

    public static synchronized RecentAppsManager getInstance() {
        if (instance == null) {
            instance = new RecentAppsManager();
        }
        return instance;
    }

    /** Position of the app in the list (same package and class), or -1. */
    public int indexOf(AppInfo appInfo) {
        return recentApps.indexOf(appInfo);
    }

    public void removeApp(AppInfo appInfo) {
        recentApps.remove(appInfo);
    }
}
