/*
 * Delayed runnable for a touch forwarder, with behavior chosen by mode. Mode 0 stops the source
 * view's parent from intercepting touches. Any other mode tries to start forwarding and, if that
 * succeeds, cancels the source view's own gesture.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressChecker implements Runnable {
    public final TouchForwarder forwarder;
    public final byte mode;

    public LongPressChecker(TouchForwarder forwarder, byte mode) {
        this.mode = mode;
        this.forwarder = forwarder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        TouchForwarder touchForwarder = this.forwarder;
        switch (i) {
            case 0:
                ViewParent parent = touchForwarder.sourceView.getParent();
                // A detached view has no parent, in which case nothing is requested.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                touchForwarder.clearCallbacks();
                View view = touchForwarder.sourceView;
                // Because of short-circuit order, onForwardingStarted is called only for an
                // enabled view that is not long-clickable.
                if (view.isEnabled() && !view.isLongClickable() && touchForwarder.onForwardingStarted()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Cancel the source view's own touch handling once forwarding has started.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    // The obtained event goes back to the pool right after use and must not be
                    // touched afterwards.
                    obtain.recycle();
                    // Set last, only after the cancel has been delivered.
                    touchForwarder.forwarding = true;
                    return;
                }
                return;
        }
    }
}
