package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base item touch listener with empty default callbacks.
 */
public abstract class RecyclerTouchAdapter implements ka2 {
    
    /**
     * No-op defaults, so subclasses override only the callbacks they need.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Default implementation - do nothing
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Default implementation - do nothing
    }
}
