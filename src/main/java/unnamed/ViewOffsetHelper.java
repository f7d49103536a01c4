/*
 * Keeps a view at a target vertical offset from its stored top position, with its left edge held
 * at the stored left position.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public int leftOffset;
    public int targetOffset;
    public int topOffset;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        int currentTop = this.view.getTop();
        // Example: topOffset 100, a current top of 130 and a target of 50 give dy 20, so the top
        // ends at 150.
        int dy = this.targetOffset - (currentTop - this.topOffset);
        WeakHashMap stateMap = ViewCompat.Q;
        this.view.offsetTopAndBottom(dy);
        int currentLeft = this.view.getLeft();
        int dLeft = 0 - (currentLeft - this.leftOffset);
        this.view.offsetLeftAndRight(dLeft);
    }

    public final boolean setTargetOffset(int offset) {
        if (this.targetOffset != offset) {
            this.targetOffset = offset;
            applyOffsets();
            // Returns true only when the offset changed and was applied.
            return true;
        }
        return false;
    }

}
