/*
 * Runs per-frame updates for two animators, and the kind fixed at construction picks which one.
 * The target's type must match the kind (TransitionTask for 1, TaskIcon for 15), or the cast
 * throws on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.SparseArray;

import com.ixveza.widget.view.TaskIcon;

/**
 * Animation frames by kind. Kind 1: the split home's windows move from their start rects to their
 * panel rects by the animated fraction. Kind 15: the task icon's loading ring turns to the
 * animated angle.
 */
public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public UpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1: {
                // The transition's lock holds the LayoutState shared with the layout pass;
                // cues.container maps each panel key to its target rect.
                LayoutState state = (LayoutState) ((TransitionTask) target).lock;
                SparseArray panels = (SparseArray) state.cues.container;
                float f = animation.getAnimatedFraction();
                for (int i = 0; i < panels.size(); i++) {
                    Rect to = (Rect) panels.valueAt(i);
                    // A panel with no saved start rect starts from its target, so it sits in its
                    // final place from the first frame.
                    Rect from = (Rect) state.savedRects.get(panels.keyAt(i), to);
                    // Each edge is interpolated and rounded: left 0 to 100 at fraction 0.25 gives
                    // 25. A new Rect per frame leaves the target rect untouched.
                    state.cachedRects.put(panels.keyAt(i), new Rect(from.left + Math.round((to.left - from.left) * f),
                            from.top + Math.round((to.top - from.top) * f), from.right + Math.round((to.right - from.right) * f),
                            from.bottom + Math.round((to.bottom - from.bottom) * f)));
                }
                // One layout request per frame, after every panel is updated, not one per panel.
                state.rootView.requestLayout();
                return;
            }
            case 15: {
                TaskIcon icon = (TaskIcon) target;
                // The animated value must be a Float, so this expects a float animator.
                icon.rotation = (Float) animation.getAnimatedValue();
                icon.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
