package unnamed;

import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;

/**
 * Told the recent-apps list (oldest first) after an app was opened in a task view.
 */
public interface RecentAppsListener {
    void onRecentAppsChanged(ArrayList<AppInfo> apps);
}
