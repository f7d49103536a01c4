package unnamed;

import android.widget.PopupWindow;

/**
 * Dismiss listeners of menus. Kind 8 (the hidden-apps menu): closing the menu also ends the
 * loading state that opened it. Kind 7 is AppConfig2's shared default and does nothing more.
 */
public final class DialogListener2 implements PopupWindow.OnDismissListener {
    public final byte kind;

    public DialogListener2(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (kind == 8) {
            DrawableUtils.hideLoading();
        }
    }
}
