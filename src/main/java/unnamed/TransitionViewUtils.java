/*
 * Implements ViewCompatImpl by forwarding each call straight to the matching public View or
 * ViewGroup method, with no fallback.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionViewUtils extends ViewCompatImpl {
    @Override
    public final void setFrameCompat(View view, int i, int i2, int i3, int i4) {
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }

    @Override
    public final void setViewFlagsCompat(View view, int i) {
        // The int goes to setTransitionVisibility, so it is a visibility value, not a flag set.
        view.setTransitionVisibility(i);
    }

    @Override
    public final void setTransitionAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setViewMatrixCompat(View view, Matrix matrix) {
        // The passed Matrix is transformed in place and holds the result afterwards.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void setGroupMatrixCompat(ViewGroup viewGroup, Matrix matrix) {
        viewGroup.transformMatrixToLocal(matrix);
    }
}
