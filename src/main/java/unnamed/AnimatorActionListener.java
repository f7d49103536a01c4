/*
 * Routes animator callbacks by kind. Kind 2 swaps in new text on a FadingTextView and fades it
 * back in. Kind 6 forwards start, cancel and end to an AnimationAction. Kind 7 finishes removing a
 * card from a WidgetGroup once its exit animation ends. Any other kind falls through to the
 * adapter's empty callbacks, so an unknown kind does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ixveza.widget.base.BaseBlurCard;
import com.ixveza.widget.lview.FadingTextView;
import com.ixveza.widget2.base.BaseWidgetChild;
import com.ixveza.widget2.view.WidgetGroup;

/**
 * One listener for many animations: kind decides what first and second hold and what runs. Objects
 * that do not match their kind throw ClassCastException. (The kinds that served renamed library
 * copies, which stay out of the build, are not kept: drawer, circular reveal, hide-on-scroll,
 * transition and insets animations.)
 */
public final class AnimatorActionListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Sets the same three fields as the other constructor; the two differ only in argument order
     * and in the trailing boolean.
     */
    public AnimatorActionListener(byte kind, Object first, Object second, boolean ignored) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public AnimatorActionListener(Object second, Object first, byte kind) {
        super();
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only kind 6 reacts to cancellation. For kinds 2 and 7 a cancelled animation still
        // reaches onAnimationEnd.
        switch (kind) {
            case 6:
                ((AnimationAction) second).onCancel();
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 2: {
                // Kind 2: first is the text view and second is the replacement text, set while the
                // view is presumably faded out.
                FadingTextView textView = (FadingTextView) first;
                textView.setText(((CharSequence) second));
                // A ViewPropertyAnimator keeps its listener across animations, so the listener is
                // cleared first. Without that, this 166 ms fade-in would end by calling this
                // listener again and restart the text swap.
                textView.animate().alpha(1f).setListener(null).setDuration(166).start();
                return;
            }
            case 6: {
                ((AnimationAction) second).onEnd();
                return;
            }
            case 7: {
                ((WidgetGroup) first).removingChildren.remove(((BaseWidgetChild) second));
                if (((WidgetGroup) first).contentLayout != null) {
                    ((WidgetGroup) first).contentLayout.removeView(((BaseBlurCard) second));
                }
                ((BaseBlurCard) second).release();
                return;
            }
            default: {
                super.onAnimationEnd(animation);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 6: {
                ((AnimationAction) second).onStart();
                break;
            }
            default: {
                super.onAnimationStart(animation);
                break;
            }
        }
    }
}
