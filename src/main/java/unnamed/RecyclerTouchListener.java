/*
 * Callbacks for RecyclerView touch handling: deciding interception, handling events, and reacting
 * when interception is disallowed.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerTouchListener {
    void onRequestDisallowInterceptTouchEvent(boolean disallow);

    void onTouchEvent(RecyclerView recyclerView, MotionEvent e);

    boolean interceptTouch(MotionEvent motionEvent);
}
