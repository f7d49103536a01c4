package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Kind 14: when a single-line lyric has slid in and is wider than the view (ready), it then scrolls
 * sideways once, after a pause of one second, until its end is in view.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final Object target;
    public final byte kind;

    public AnimatorCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LrcTextAnimator anim = (LrcTextAnimator) target;
        if (!anim.ready || !anim.view.isShown()) {
            return;
        }
        // progress is the text width, scrollOffset the width there is room for.
        float overflow = anim.progress - anim.scrollOffset;
        ValueAnimator scroll = anim.fadeAnimator;
        scroll.cancel();
        scroll.setFloatValues(0f, overflow);
        scroll.setStartDelay(1000L);
        scroll.setDuration(Math.max(1000L, (long) (overflow * 10f)));
        scroll.start();
    }
}
