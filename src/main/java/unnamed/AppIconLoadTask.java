/*
 * Bundles an app's info, the ImageView for its icon and a mode byte for a native run method;
 * loading the class first calls Dex2cBridge.ensureLoaded.
 */
package unnamed;

import android.widget.ImageView;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.AppInfo;

public final class AppIconLoadTask implements Runnable {
    public final ImageView iconView;
    public final byte mode;
    public final AppInfo appInfo;

    public AppIconLoadTask(AppInfo appInfo, ImageView imageView, byte b) {
        this.mode = b;
        this.appInfo = appInfo;
        this.iconView = imageView;
    }

    @Override
    public final native void run();

    static {
        Dex2cBridge.ensureLoaded();
    }
}
