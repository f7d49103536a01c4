package unnamed;

import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.model.AppInfo;

/**
 * Runs its task when an app has been picked; the kind says for what.
 * Kind 29: the float map's first app was chosen, so the float map becomes the home widget.
 */
public final class RunnableCallback implements AppInfoCallback {
    public final Runnable task;
    public final byte kind;

    public RunnableCallback(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onAppInfo(AppInfo appInfo) {
        switch (kind) {
            case 29:
            default:
                HomeWidget.runForPickedApp(task, appInfo);
        }
    }
}
