/*
 * Turns a long press on a RecyclerView child into a selection through the RecyclerTouchHelper
 * host. The press is ignored when disabled or when no child or holder is under it. It is also
 * ignored when the holder's direction-adjusted movement flags have no bit in the 0xFF0000 range,
 * or when the event's first pointer is not the host's active pointer.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerTouchHelper host;
    public boolean longPressEnabled = true;

    public RecyclerLongPressListener(RecyclerTouchHelper host) {
        this.host = host;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent e) {
        if (this.longPressEnabled) {
            RecyclerTouchHelper helper = this.host;
            View child = helper.findChildView(e);
            ItemTouchCallbackHelper itemTouchCallbackHelper = helper.callback;
            if (child != null) {
                RecyclerView recyclerView = helper.recyclerView;
                ListItemHolder holder = recyclerView.d(child);
                if (holder != null) {
                    if ((ItemTouchCallbackHelper.flipFlagsForLtr(itemTouchCallbackHelper.getAbsoluteMovementFlags(recyclerView, holder), recyclerView.getLayoutDirection()) & 16711680) != 0) {
                        int pointerId = e.getPointerId(0);
                        int i = helper.activePointerId;
                        if (pointerId == i) {
                            int pointerIndex = e.findPointerIndex(i);
                            float x = e.getX(pointerIndex);
                            float y = e.getY(pointerIndex);
                            // The long-press point becomes the new origin and the deltas reset, so
                            // later movement is measured from here.
                            helper.initialX = x;
                            helper.initialY = y;
                            helper.dx = 0.0f;
                            helper.dy = 0.0f;
                            if (itemTouchCallbackHelper.longPressDragEnabled) {
                                // Coordinates are reset even when longPressDragEnabled is false;
                                // only the select call depends on it.
                                helper.select(holder, 2);
                            }
                        }
                    }
                }
            }
        }
    }
}
