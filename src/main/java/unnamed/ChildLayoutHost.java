/*
 * Lets callers count a container's children, fetch them by index and find a child's position.
 */
package unnamed;

import android.view.View;

public interface ChildLayoutHost {

    int getChildCount();

    int getHeaderCount();

    View getChildAt(int index);

    int getPositionOf(View child);

    int getChildIndex(View child);
}
