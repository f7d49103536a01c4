package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

/**
 * Vertical twin of InterceptingHorizontalScrollView: once the content can scroll no further in
 * the finger's direction, the parent may take the gesture again (to turn the page).
 */
public final class InterceptingScrollView extends NestedScrollView {
    public boolean interceptDisabled;
    public float lastTouchY;

    public InterceptingScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                interceptDisabled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Moving up at the bottom edge, or down at the top edge.
                if ((dy < 0f && !canScrollVertically(1)) || (dy > 0f && !canScrollVertically(-1))) {
                    interceptDisabled = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                interceptDisabled = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** While at an edge, children's requests to block the parent are ignored. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (disallow && interceptDisabled) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }
}
