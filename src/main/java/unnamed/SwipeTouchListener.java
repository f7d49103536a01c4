/*
 * Feeds a RecyclerView's touch stream into the shared RecyclerTouchHelper state to move selected
 * items. interceptTouchEvent records the down point and pointer, can take over an item that is
 * still animating back, and claims the gesture once an item is selected. onTouchEvent then updates
 * offsets, moves and scrolls the selection, and ends it on up or cancel. Both paths feed the
 * gesture detector and the velocity tracker, and an activePointerId of -1 means no pointer is
 * tracked.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SwipeTouchListener implements RecyclerItemTouchListener {
    public final RecyclerTouchHelper helper;

    public SwipeTouchListener(RecyclerTouchHelper model) {
        helper = model;
    }

    @Override
    public final boolean interceptTouchEvent(MotionEvent motionEvent) {
        RecyclerTouchHelper model = helper;
        model.gestureDetector.onTouchEvent(motionEvent);
        int action = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN: a new gesture resets the pointer, the start point and the
        // velocity tracker.
        if (action == 0) {
            model.activePointerId = motionEvent.getPointerId(0);
            model.initialX = motionEvent.getX();
            model.initialY = motionEvent.getY();
            // The old tracker is recycled before a new one is obtained, so it goes back to the
            // pool.
            if (model.velocityTracker != null) {
                model.velocityTracker.recycle();
            }
            model.velocityTracker = VelocityTracker.obtain();
            if (model.selected == null) {
                RecoverAnimation target = null;
                ArrayList pending = model.recoverAnimations;
                if (!pending.isEmpty()) {
                    View view = model.findChildView(motionEvent);
                    // The search runs from the newest animation backward, and the first one whose
                    // item view is under the touch wins.
                    for (int i = pending.size() - 1; i >= 0; i--) {
                        RecoverAnimation rp = (RecoverAnimation) pending.get(i);
                        if (rp.viewHolder.itemView == view) {
                            target = rp;
                            break;
                        }
                    }
                }
                if (target != null) {
                    ItemViewHolder selected = target.viewHolder;
                    // Subtracting the animation's current offset lets dx and dy continue from
                    // where the item is drawn. For example, initialX 300 with currentX 120 becomes
                    // 180, so a finger at 300 gives dx 120.
                    model.initialX -= target.currentX;
                    model.initialY -= target.currentY;
                    model.endRecoverAnimation(selected, true);
                    // clearView is called only when the view was waiting for cleanup, so a view is
                    // not cleared twice.
                    if (model.pendingCleanup.remove(selected.itemView)) {
                        model.callback.clearView(model.recyclerView, selected);
                    }
                    model.select(selected, target.actionState);
                    model.updateDxDy(model.selectedFlags, 0, motionEvent);
                }
            }
        } else if (action == 3 || action == 1) {
            model.activePointerId = -1;
            model.select(null, 0);
        } else {
            int sp = model.activePointerId;
            if (sp != -1) {
                int index = motionEvent.findPointerIndex(sp);
                // findPointerIndex returns -1 when the tracked pointer is not in this event, and
                // then the swipe check is skipped.
                if (index >= 0) {
                    model.checkSelectForSwipe(action, index, motionEvent);
                }
            }
        }
        if (model.velocityTracker != null) {
            model.velocityTracker.addMovement(motionEvent);
        }
        // Returning true once an item is selected makes the RecyclerView send the rest of the
        // gesture to onTouchEvent.
        return model.selected != null;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Only a request to disallow interception clears the selection; a false request is
        // ignored.
        if (!disallowIntercept) {
            return;
        }
        helper.select(null, 0);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        RecyclerTouchHelper model = helper;
        DispatchRunnable3 item = model.scrollRunnable;
        model.gestureDetector.onTouchEvent(event);
        if (model.velocityTracker != null) {
            model.velocityTracker.addMovement(event);
        }
        if (model.activePointerId != -1) {
            int action = event.getActionMasked();
            int index = event.findPointerIndex(model.activePointerId);
            if (index >= 0) {
                model.checkSelectForSwipe(action, index, event);
            }
            ItemViewHolder target = model.selected;
            if (target != null) {
                if (action != 1) {
                    // For action 2 (move), offsets are updated and the item may be moved. Any
                    // queued scroll runnable is removed and then run at once, so it does not run
                    // twice.
                    if (action == 2) {
                        if (index >= 0) {
                            model.updateDxDy(model.selectedFlags, index, event);
                            model.moveIfNecessary(target);
                            model.recyclerView.removeCallbacks(item);
                            item.run();
                            model.recyclerView.invalidate();
                        }
                        return;
                    }
                    // Action 6 is a secondary pointer going up. If the tracked finger lifted,
                    // tracking switches to the other of the first two pointers; for example,
                    // lifting index 0 moves tracking to index 1.
                    if (action != 3) {
                        if (action != 6) {
                            return;
                        }
                        int pointerIndex = event.getActionIndex();
                        if (event.getPointerId(pointerIndex) == model.activePointerId) {
                            model.activePointerId = event.getPointerId(pointerIndex == 0 ? 1 : 0);
                            model.updateDxDy(model.selectedFlags, pointerIndex, event);
                            return;
                        }
                        return;
                    }
                    // On cancel the collected velocity is cleared before deselecting, while on up
                    // it is kept.
                    if (model.velocityTracker != null) {
                        model.velocityTracker.clear();
                    }
                }
                model.select(null, 0);
                model.activePointerId = -1;
            }
        }
    }
}
