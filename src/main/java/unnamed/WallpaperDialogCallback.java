package unnamed;

import com.ixveza.lecoapi.IPushWallpaperCallback;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class WallpaperDialogCallback extends CallbackAdapter2 {
    /**
     * One-element array shared with the caller, so it can mark the push handled after this
     * callback exists.
     */
    public final boolean[] handled;
    public final IPushWallpaperCallback callback;

    public WallpaperDialogCallback(boolean[] handled, IPushWallpaperCallback callback) {
        super();
        this.handled = handled;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(BaseDialog dialog) {
        super.onDismiss((DialogXBuilder) dialog);
        WallpaperPushHelper.dialogShowing = false;
        if (!this.handled[0]) {
            // Dismissal without the flag set is reported to the caller as a user cancellation.
            WallpaperPushHelper.notifyResult(this.callback, false, "cancelled by user");
        }
    }

    @Override
    public final void onShow(BaseDialog dialog) {
        super.onShow((DialogXBuilder) dialog);
        WallpaperPushHelper.dialogShowing = true;
    }
}
