/*
 * Base item decoration whose draw hooks do nothing and whose item offsets are all zero.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {

    public void onDrawOver(Canvas c, RecyclerView parent) {
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        ((ChildLayoutParams) view.getLayoutParams()).viewHolder.getClass();
        // The view's layout params must be ChildLayoutParams with a non-null view holder, or the
        // preceding call throws.
        outRect.set(0, 0, 0, 0);
    }

    public void onDraw(Canvas c, RecyclerView parent) {
    }
}
