/*
 * Steps a looping indicator animation through keyframes kept in a shared AnimatorState. On each
 * repeat it closes the finished cycle through IndicatorAnimator.update, copies the current start,
 * end and phase into the previous ones, and moves to the next keyframe. progress counts the cycles
 * since start, unless a pending restart takes over.
 */
package unnamed;

import android.animation.Animator;

public final class IndicatorAnimatorListener implements Animator.AnimatorListener {
  public final AnimatorState animatorState;
  public final IndicatorAnimator indicator;

  @Override
  public final void onAnimationCancel(Animator animatorCompat) {
  }

  @Override
  public final void onAnimationEnd(Animator animatorCompat) {
  }

  @Override
  public final void onAnimationRepeat(Animator animatorCompat) {
    AnimatorState animatorState2 = animatorState;
    indicator.update(1.0f, animatorState2, true);
    animatorState2.prevStart = animatorState2.curStart;
    animatorState2.prevEnd = animatorState2.curEnd;
    animatorState2.prevPhase = animatorState2.curPhase;
    // The index wraps around: with 4 keyframes, index 3 becomes 0.
    animatorState2.setIndex((animatorState2.index + 1) % animatorState2.keyframes.length);

    if (indicator.pendingRestart) {
      indicator.pendingRestart = false;
      // Cancel and start rerun the animator at 1332 ms, and onAnimationStart then resets progress
      // to 0.
      animatorCompat.cancel();
      animatorCompat.setDuration(1332L);
      animatorCompat.start();
      if (animatorState2.restarting) {
        animatorState2.restarting = false;
      }
    } else {
      IndicatorAnimator indicator = this.indicator;
      indicator.progress = indicator.progress + 1.0f;
    }
  }

  @Override
  public final void onAnimationStart(Animator animatorCompat) {
    indicator.progress = 0f;
  }

  public IndicatorAnimatorListener(IndicatorAnimator indicator, AnimatorState animatorState) {
    this.indicator = indicator;
    this.animatorState = animatorState;
  }
}
