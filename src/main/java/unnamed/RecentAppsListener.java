package unnamed;

import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;

/**
 * A listener of TaskManager: told the list of opened apps (oldest first) when it changes.
 */
public interface RecentAppsListener {
    void onRecentAppsChanged(ArrayList<AppInfo> apps);
}
