package unnamed;

import android.widget.PopupWindow;

import java.util.List;

/**
 * Dismiss listeners of menus. Kind 0 (the storage-root menu of the file chooser): once the menu is
 * closed, the roots it was shown for are let go.
 */
public final class DismissCallback implements PopupWindow.OnDismissListener {
    public final Object target;
    public final byte kind;

    public DismissCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (kind == 0) {
            ((List<?>) target).clear();
        }
    }
}
