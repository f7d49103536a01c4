package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.ixveza.utils.model.AppInfo;

/**
 * Resolves an app's icon off the main thread, then shows it in the view on the main thread. An
 * icon that could not be resolved leaves the view as it was.
 */
public final class IconLoadTask implements Runnable {
    public final Context context;
    public final AppInfo appInfo;
    public final ImageView imageView;
    public final boolean circle;
    public final float radius;
    private boolean resolved;

    public IconLoadTask(Context context, AppInfo appInfo, ImageView imageView, boolean circle, float radius) {
        this.context = context;
        this.appInfo = appInfo;
        this.imageView = imageView;
        this.circle = circle;
        this.radius = radius;
    }

    @Override
    public void run() {
        if (!resolved) {
            resolved = true;
            AppIconLoader.resolveAppIcon(context, appInfo);
            MainThreads.runOnMain(this);
        } else {
            AppIconLoader.applyCachedIcon(appInfo, imageView, circle, radius);
        }
    }
}
