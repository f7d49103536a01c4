/*
 * Runs one of three actions on a FloatMap, chosen by the action byte. Action 0 shows the map
 * through FloatMapHelper and action 1 expands it by clearing mCollapsed and re-applying corner
 * margins; both act only if the map is unlocked, attached and visible. Any other action unlocks
 * the map, then schedules a show if it is on screen or collapses it at once otherwise.
 */
package unnamed;

import android.view.View;

import com.ixveza.widget.view.FloatMap;

public final class FloatMapRunnable implements Runnable {
    public final FloatMap view;
    public final byte action;

    public FloatMapRunnable(FloatMap view, byte action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                boolean busy = FloatMap.sBusy;
                FloatMap ball = view;
                if (ball.mLocked) return;

                if (!ball.isAttachedToWindow() || ball.getVisibility() != View.VISIBLE) return;

                FloatMapHelper.showFloatMap(ball);
                break;
            }
            case 1: {
                boolean busy = FloatMap.sBusy;
                FloatMap ball2 = view;
                if (ball2.mLocked) return;

                if (!ball2.isAttachedToWindow() || ball2.getVisibility() != View.VISIBLE) return;

                ball2.mCollapsed = false;
                ball2.applyCornerMargins(false);
                break;
            }
            default: {
                boolean busy = FloatMap.sBusy;
                FloatMap ball3 = view;
                // Unlocking comes first, so the scheduled show or the collapse runs with mLocked
                // already false.
                ball3.mLocked = false;
                if (ball3.isAttachedToWindow() && ball3.getVisibility() == View.VISIBLE) {
                    ball3.scheduleShow();
                } else {
                    ball3.collapseNow();
                }
            }
        }
    }
}
