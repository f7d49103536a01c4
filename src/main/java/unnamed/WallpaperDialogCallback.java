package unnamed;

import com.ixveza.lecoapi.IPushWallpaperCallback;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * Follows the wallpaper push dialog: while it shows no other push is accepted, and closing it
 * without accepting tells the sender the push was cancelled.
 */
public final class WallpaperDialogCallback extends DialogLifecycleCallback<BaseDialog> {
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
        super.onDismiss(dialog);
        AppConfig2.wallpaperDialogShowing = false;
        if (!this.handled[0]) {
            // Dismissal without the flag set is reported to the caller as a user cancellation.
            AppConfig2.notifyWallpaperResult(this.callback, false, "cancelled by user");
        }
    }

    @Override
    public final void onShow(BaseDialog dialog) {
        super.onShow(dialog);
        AppConfig2.wallpaperDialogShowing = true;
    }
}
