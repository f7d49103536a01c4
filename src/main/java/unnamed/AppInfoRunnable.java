package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.AppInfo;

/**
 * run is native and needs the load in the static block to finish before any instance runs.
 */
public final class AppInfoRunnable implements Runnable {

    static {
        Dex2cBridge.ensureLoaded();
    }

    public final byte type;
    public final AppInfoTarget target;
    public final AppInfo appInfo;

    public AppInfoRunnable(AppInfoTarget target, AppInfo appInfo, byte type) {
        this.type = type;
        this.target = target;
        this.appInfo = appInfo;
    }

    @Override
    public final native void run();

}
