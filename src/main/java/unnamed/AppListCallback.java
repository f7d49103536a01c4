/*
 * Callback that hands over the list adapter and is told when the app at a given id changes.
 */
package unnamed;

import com.ixveza.utils.model.AppInfo;

public interface AppListCallback {
    BaseListAdapter getAdapter();
    void onAppInfoChanged(int id, AppInfo appInfo);
}
