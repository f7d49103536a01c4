package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.AppInfo;

/**
 * Starts an app through its target (AppInfoTarget) once the static block has run.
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

    /**
     * Type 0 (a task embedder) starts the app on the embedder's display; type 1 starts it again
     * after a launch that found no activity.
     */
    @Override
    public final void run() {
        target.startApp(appInfo);
    }

}
