package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Drags a floating window (the dots, the developer dot) and, when a drag ends, reports the
 * window's place to the callback, if there is one.
 */
public final class WhiteDotsTouchListener extends DraggableFloatTouchListener {
    public final Context context;
    public final GestureCallback callback;

    public WhiteDotsTouchListener(Context context, GestureCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean handleTouchEvent(FloatingWindow window, ViewGroup container, MotionEvent event) {
        boolean dragged = super.handleTouchEvent(window, container, event);
        int action = event.getActionMasked();
        if (dragged && callback != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            callback.onMoved(window.layoutParams.x, window.layoutParams.y);
        }
        return dragged;
    }
}
