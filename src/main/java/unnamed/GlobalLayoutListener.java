/*
 * Forwards every global layout pass to the LayoutHost given at construction by calling its
 * updateLayout.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LayoutHost host;


    @Override
    public final void onGlobalLayout() {
        host.updateLayout();
    }
    public GlobalLayoutListener(LayoutHost layoutHost) {
        this.host = layoutHost;
    }
}
