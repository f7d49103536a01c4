/*
 * Runnable that finishes one of two steps on an ActivityDelegate. Kind 0 applies flag 0 when bit 1
 * of pendingFlags is set and flag 108 when bit 4096 is set, then marks the delegate hidden and
 * clears all pending bits. Any other kind shows the popup window at the anchor, cancels a running
 * animation, and fades the anchor in only when animateShow is set and the content view has been
 * laid out; otherwise it makes the anchor fully visible at once.
 */
package unnamed;

import android.view.View;

public final class PopupShowTask implements Runnable {
    public final byte kind;
    public final ActivityDelegate popup;

    public PopupShowTask(ActivityDelegate popup, byte kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void run() {
        byte currentKind = this.kind;
        ActivityDelegate delegate = this.popup;
        switch (currentKind) {
            case 0:
                if ((delegate.pendingFlags & 1) != 0) {
                    delegate.applyFlag(0);
                }

                if ((delegate.pendingFlags & 4096) != 0) {
                    delegate.applyFlag(108);
                }

                delegate.visible = false;
                delegate.pendingFlags = 0;
                return;
            default:
                delegate.popupWindow.showAtLocation(delegate.anchorView, 55, 0, 0);
                ViewAnimatorWrapper animator = delegate.animator;
                if (animator != null) {
                    animator.cancelAnimation();
                }

                if (delegate.animateShow) {
                    View content = delegate.contentView;
                    if (content != null && content.isLaidOut()) {
                        // Alpha starts at 0 so the animation to 1 produces a visible fade.
                        delegate.anchorView.setAlpha(0.0F);
                        animator = ViewCompatUtils.animate(delegate.anchorView);
                        animator.setAlpha(1.0F);
                        delegate.animator = animator;
                        // The listener is given this task rather than the delegate.
                        animator.setListener(new PopupAnimationListener(this, (byte) 0));
                        return;
                    }
                }

                delegate.anchorView.setAlpha(1.0F);
                delegate.anchorView.setVisibility(View.VISIBLE);
        }

    }
}
