package unnamed;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * The theme detail popup hears ResourceDownloader (its download button shows the progress) only
 * while it shows; closing it also drops its requests still in flight.
 */
public final class PopupCallback extends DialogLifecycleCallback<CustomDialog> {
    public final ThemeDetailDialog dialog;

    public PopupCallback(ThemeDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(CustomDialog popup) {
        if (!ResourceDownloader.getInstance().listeners.contains(dialog)) {
            ResourceDownloader.getInstance().listeners.add(dialog);
        }
    }

    @Override
    public void onDismiss(CustomDialog popup) {
        ResourceDownloader.getInstance().listeners.remove(dialog);
        dialog.presenter.cancelAll();
    }
}
