/*
 * On a touch-down inside the child's bounds, pauses the shared CollectionInfo; on up or cancel it
 * only takes and releases that object's lock. Each branch creates and stores the shared instance
 * first if it is still null.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorTouchHandler {
    public void onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The touch coordinates are truncated to int before the hit test. A down outside
                // the child leaves the shared instance untouched.
                if (parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY())) {
                    CollectionInfo collectionInfo = CollectionInfo.instance;
                    if (collectionInfo == null) {
                        collectionInfo = new CollectionInfo();
                        CollectionInfo.instance = collectionInfo;
                    }
                    collectionInfo.pause();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CollectionInfo collectionInfo = CollectionInfo.instance;
                if (collectionInfo == null) {
                    collectionInfo = new CollectionInfo();
                    CollectionInfo.instance = collectionInfo;
                }
                // only acquires and releases the lock
                synchronized (collectionInfo.lock) {
                }
                break;

        }
    }

}
