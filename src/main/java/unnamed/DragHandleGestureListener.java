/*
 * Gesture listener for a bottom sheet drag handle view. It claims the down event only when the
 * handle is clickable and turns long presses into the view's long click. It routes single taps to
 * the handle and double taps to the handle's bottom sheet behavior.
 */
package unnamed;

import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class DragHandleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final BottomSheetDragHandleView dragHandle;

    public DragHandleGestureListener(BottomSheetDragHandleView bottomSheetDragHandleView) {
        this.dragHandle = bottomSheetDragHandleView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // Becomes the handled result for the down event, false whenever the handle isn't
        // clickable.
        return this.dragHandle.isClickable();
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        BottomSheetDragHandleView bottomSheetDragHandleView = this.dragHandle;
        // performLongClick(x, y) exists from API 24, so the touch point is passed there; older
        // versions use the no-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            bottomSheetDragHandleView.performLongClick(motionEvent.getX(), motionEvent.getY());
        } else {
            bottomSheetDragHandleView.performLongClick();
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return this.dragHandle.T();
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        BottomSheetBehavior bottomSheetBehavior = this.dragHandle.D;
        // With no behavior, or with its z flag off, the default onDoubleTap result is returned,
        // which is false, so the tap is not consumed.
        if (bottomSheetBehavior == null || !bottomSheetBehavior.z) {
            return super.onDoubleTap(motionEvent);
        }
        bottomSheetBehavior.d(5);
        return true;
    }
}
