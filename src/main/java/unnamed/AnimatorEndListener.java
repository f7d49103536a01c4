package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.ixveza.R;

/**
 * Work to do when an animation ends. Built with a Runnable, it runs it. Kind 4: a TransitionTask's
 * layout animation finished: the widgets show again and the action held for its end runs. Kind
 * 16: a tyre-pressure blink finished: the text is opaque again and forgets the blink.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final byte kind;

    public AnimatorEndListener(Runnable action) {
        this(action, (byte) 0);
    }

    public AnimatorEndListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 4: {
                TransitionTask task = (TransitionTask) target;
                if (task.pending != animation) {
                    return;
                }
                task.pending = null;
                task.applyWidgetVisibility(false);
                Object action = task.result;
                task.result = null;
                if (action instanceof Runnable) {
                    ((Runnable) action).run();
                }
                return;
            }
            case 16: {
                TextView view = (TextView) target;
                if (view.getTag(R.id.leco_tire_animation) == animation) {
                    view.setTag(R.id.leco_tire_animation, null);
                }
                view.setAlpha(1.0f);
                return;
            }
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
        }
    }
}
