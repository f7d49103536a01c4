package unnamed;

import android.widget.PopupWindow;

/**
 * Dismiss listener of the long-press menus, by kind. Kind 5 is the themed text's edit menu: the
 * chosen action opens its own dialog, so closing the menu leaves nothing to restore.
 */
public final class MenuCloseListener implements PopupWindow.OnDismissListener {
    public final byte kind;

    public MenuCloseListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 5:
            default:
                break;
        }
    }
}
