package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * Posted in create mode to open an app in one of the home's embedded windows; WidgetContainer
 * picks the window from openMode.
 */
public final class SplitLaunchEvent {
    public final OpenMode openMode;
    public final AppInfo appInfo;

    public SplitLaunchEvent(OpenMode openMode, AppInfo appInfo) {
        this.openMode = openMode;
        this.appInfo = appInfo;
    }
}
