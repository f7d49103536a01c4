/*
 * Routes touches on a floating window's root layout either to one child or into moving the window
 * with the finger. On each down, onTouch picks a child with findTouchedView and isTouchable and
 * delivers events to it through dispatchToView. Everything else goes to handleTouchEvent, which
 * writes x and y into the window's layout params and calls update. The down point, isDragging,
 * screenDiagonal and the frame bounds are shared state refreshed on each down, so events must
 * arrive in gesture order, and nothing happens until floatWindow and rootLayout are both set.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.window.WindowRootLayout;

/**
 * A down event on a child that consumes it routes the gesture to that child until the finger
 * passes the drag threshold; then the child gets a cancel and the window is dragged. Any other
 * gesture drags the floating window.
 */
public abstract class DraggableFloatTouchListener implements View.OnTouchListener {
    /**
     * Child that accepted this gesture's down, or null; cleared on up or cancel and when the
     * gesture turns into a drag.
     */
    public View touchedView;

    public WindowRootLayout rootLayout;
    public int screenHeight;
    public int minX;
    public int minY;
    public boolean isDragging;
    /**
     * Screen diagonal in inches, or 0 when no display is available.
     */
    public double screenDiagonal;
    /**
     * Down point in the root's own coordinates; it is the grab offset inside the window and the
     * origin of the drag threshold.
     */
    public float touchDownY;
    public FloatingWindow floatWindow;
    public int screenWidth;
    public float touchDownX;
    public final Rect visibleFrame = new Rect();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unhandled so the view system can pass it on.
        if (this.floatWindow == null || this.rootLayout == null) {
            return false;
        }
        int action = motionEvent.getAction();
        // Actions follow MotionEvent: 0 is down, 1 up, 2 move, 3 cancel.
        if (action != 0) {
            if (action == 1 || action == 3) {
                if (this.touchedView != null) {
                    // The finally clears the capture even if the child's dispatch throws.
                    try {
                        return dispatchToView(this.rootLayout, this.touchedView, motionEvent);
                    } finally {
                        this.touchedView = null;
                    }
                }
            }
            if (this.touchedView != null) {
                // While a child holds the gesture, every event except a move that crosses the drag
                // threshold goes to that child.
                if (action != 2 || !handleTouchEvent(this.floatWindow, this.rootLayout, motionEvent)) {
                    return dispatchToView(this.rootLayout, this.touchedView, motionEvent);
                }
                // Past the drag threshold a captured gesture becomes a drag: the child gets a cancel
                // and lets go, and the rest of the gesture moves the window.
                MotionEvent cancel = MotionEvent.obtain(motionEvent);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                dispatchToView(this.rootLayout, this.touchedView, cancel);
                this.touchedView = null;
                return true;
            }
        } else {
            // Rereading bounds and diagonal on each down picks up a resized or rotated screen.
            updateVisibleFrame();
            updateScreenDiagonal();
            this.touchedView = null;
            // The down point is kept before dispatchToView shifts the event, so that a captured
            // gesture can still pass the drag threshold.
            this.touchDownX = motionEvent.getX();
            this.touchDownY = motionEvent.getY();
            View findTouchedView = findTouchedView(this.rootLayout, motionEvent);
            // The child sees the down first; the gesture is captured only when the child consumes
            // it.
            if (findTouchedView != null && dispatchToView(this.rootLayout, findTouchedView, motionEvent)) {
                this.touchedView = findTouchedView;
                return true;
            }
            // When the child declined, this undoes the shift dispatchToView made, so the window
            // logic sees the root-relative point.
            motionEvent.setLocation(this.touchDownX, this.touchDownY);
        }
        return handleTouchEvent(this.floatWindow, this.rootLayout, motionEvent);
    }

    /**
     * Shifts the event by the root's scroll minus the child's left and top, then dispatches it:
     * with no scroll, a child at left 40 sees an event at x 100 as x 60. The passed event itself
     * is changed.
     */
    public final boolean dispatchToView(WindowRootLayout windowRootLayout, View view, MotionEvent motionEvent) {
        motionEvent.offsetLocation(windowRootLayout.getScrollX() - view.getLeft(), windowRootLayout.getScrollY() - view.getTop());
        return view.dispatchTouchEvent(motionEvent);
    }

    public final void updateVisibleFrame() {
        if (this.floatWindow == null || this.floatWindow.decorView == null || this.rootLayout == null) {
            return;
        }
        this.rootLayout.getWindowVisibleDisplayFrame(this.visibleFrame);
        // Left and top, floored at 0, become the origin window positions are measured from.
        this.screenWidth = this.visibleFrame.right - this.visibleFrame.left;
        this.screenHeight = this.visibleFrame.bottom - this.visibleFrame.top;
        this.minX = Math.max(this.visibleFrame.left, 0);
        this.minY = Math.max(this.visibleFrame.top, 0);
    }


    /**
     * Returns whether the gesture counts as a drag: false on down, the current state on move, and
     * on up or cancel whether a drag happened before the state is cleared.
     */
    public boolean handleTouchEvent(FloatingWindow floatingWindow, ViewGroup viewGroup, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                boolean wasDragging = this.isDragging;
                this.isDragging = false;
                return wasDragging;
            }
            if (action == 2) {
                // Raw point minus frame origin minus the down offset keeps the grabbed point under
                // the finger: raw x 500, minX 0 and touchDownX 30 give x 470.
                float moveX = motionEvent.getRawX() - this.minX;
                float moveY = motionEvent.getRawY() - this.minY;
                float windowX = moveX - this.touchDownX;
                float windowY = moveY - this.touchDownY;
                FloatingWindow window = this.floatWindow;
                // Without FLAG_LAYOUT_NO_LIMITS the window stays inside the screen.
                if (window == null || (window.layoutParams.flags & 0x200) == 0) {
                    windowX = Math.max(windowX, 0.0f);
                    windowY = Math.max(windowY, 0.0f);
                }
                int x = (int) windowX;
                int y = (int) windowY;
                FloatingWindow currentWindow = this.floatWindow;
                if (currentWindow != null) {
                    WindowManager.LayoutParams params = currentWindow.layoutParams;
                    // Gravity 51 is Gravity.TOP | Gravity.LEFT, so x and y count from the
                    // top-left; update runs only when gravity or position changes.
                    if (params.gravity != 51 || params.x != x || params.y != y) {
                        params.x = x;
                        params.y = y;
                        params.gravity = 51;
                        currentWindow.update();
                    }
                }
                if (!this.isDragging) {
                    float downX = this.touchDownX;
                    float currentX = motionEvent.getX();
                    float downY = this.touchDownY;
                    float currentY = motionEvent.getY();
                    // The threshold is ceil(diagonal / 15) dp, or 1 dp with no diagonal: 10 inches
                    // gives 1 dp, 20 inches 2 dp. It compares view-local points, which do not move
                    // with the window.
                    double diagonal = this.screenDiagonal;
                    // Drag threshold in dp grows with the screen diagonal in inches.
                    double touchSlop = TypedValue.applyDimension(1, diagonal > 0.0d ? (int) Math.ceil(diagonal / 15.0d) : 1,
                            Resources.getSystem().getDisplayMetrics());
                    if (Math.abs(downX - currentX) >= touchSlop || Math.abs(downY - currentY) >= touchSlop) {
                        this.isDragging = true;
                    }
                }
            }
            return this.isDragging;
        }
        this.touchDownX = motionEvent.getX();
        this.touchDownY = motionEvent.getY();
        this.isDragging = false;
        return this.isDragging;
    }

    /**
     * A RecyclerView counts only if its layout manager exists and can scroll either way. Other views
     * go by isEnabled.
     */
    public final boolean isTouchable(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
            if (layoutManager == null || !layoutManager.canScrollHorizontally() && !layoutManager.canScrollVertically()) {
                return false;
            }
        }
        return view.isEnabled();
    }

    /**
     * Snaps f / f2: above 0.99 to 1, below 0.01 to 0, strictly between 0.49 and 0.51 to 0.5; a
     * non-positive f2 gives 0.5. 30 of 100 stays 0.3.
     */
    public final float snapRatio(float f, float f2) {
        if (f2 <= 0.0f) {
            return 0.5f;
        }
        float f3 = f / f2;
        return f3 > 0.99f ? 1.0f : f3 < 0.01f ? 0.0f : (!(f3 > 0.49f) || !(f3 < 0.51f)) ? f3 : 0.5f;
    }

    /**
     * Each axis is real pixels over that axis's dpi: 1080 by 1920 at 400 dpi gives 2.7 by 4.8
     * inches, a diagonal near 5.51.
     */
    public final void updateScreenDiagonal() {
        FloatingWindow window = this.floatWindow;
        Display defaultDisplay;
        double diagonal;
        if (window != null && (defaultDisplay = window.windowManager.getDefaultDisplay()) != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            float widthInches = point.x / displayMetrics.xdpi;
            float heightInches = point.y / displayMetrics.ydpi;
            double pow = Math.pow(widthInches, 2.0d);
            diagonal = Math.sqrt(Math.pow(heightInches, 2.0d) + pow);
        } else {
            diagonal = 0.0d;
        }
        this.screenDiagonal = diagonal;
    }

    /**
     * The topmost shown child of the window's root under a down event that counts as touchable,
     * or null: that child then gets the gesture unless it turns into a drag.
     */
    public final View findTouchedView(ViewGroup root, MotionEvent event) {
        float x = event.getX() + root.getScrollX();
        float y = event.getY() + root.getScrollY();
        // Walking from the last child picks the one drawn on top when children overlap.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View child = root.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom() && isTouchable(child)) {
                return child;
            }
        }
        return null;
    }
}
