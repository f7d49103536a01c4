/*
 * Removes a global-layout listener from the spinner's view tree when the popup is dismissed. This
 * keeps the listener from outliving the popup. Nothing is removed when the spinner has no
 * observer.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final SpinnerPopup owner;
    public final GlobalLayoutWatcher layoutListener;

    public PopupDismissListener2(SpinnerPopup owner, GlobalLayoutWatcher layoutListener) {
        this.owner = owner;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.owner.spinner.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
