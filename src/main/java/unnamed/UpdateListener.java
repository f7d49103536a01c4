package unnamed;

import android.animation.ValueAnimator;

import com.ixveza.widget.view.TaskIcon;

/**
 * Animation frames by kind. Kind 15: the task icon's loading ring turns to the animated angle.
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
            case 15: {
                TaskIcon icon = (TaskIcon) target;
                icon.rotation = (Float) animation.getAnimatedValue();
                icon.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
