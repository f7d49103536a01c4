package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * Bus event: the app shown in an embedded-app window changed. sourceId is the hashCode of the
 * window that posted it, so that window can ignore its own event.
 */
public final class AppChangeEvent {
    public final AppInfo appInfo;
    public final int sourceId;

    public AppChangeEvent(AppInfo appInfo, int sourceId) {
        this.appInfo = appInfo;
        this.sourceId = sourceId;
    }
}
