package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * An app event on the bus. Actions: 1 added, 2 removed, 3 replaced, 4 renamed (label), 5 icon
 * changed, 6 slot pick (position), 7 open the app (launchMode = float-map mode, extras = the
 * embed slot), 8 card pick (tag, position).
 */
public final class LaunchRequest {
    public final int action;
    public final AppInfo appInfo;
    public int position;
    public String tag;
    public String label;
    public boolean launchMode;
    public OpenMode extras = OpenMode.AUTO;

    public LaunchRequest(int action, AppInfo appInfo) {
        this.action = action;
        this.appInfo = appInfo;
    }
}
