/*
 * Finishes an action bar container's show or hide animation by resetting the host's state once the
 * animator ends. Mode 0 runs the hide clean-up: it clears translations, hides the container, ends
 * the action mode through the stored callback and asks the overlay layout to apply insets again.
 * Any other mode only drops the animator and requests a new layout of the container.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeAnimListener extends AnimListenerBase {
    public final byte mode;
    public final ActionModeHost host;

    public ActionModeAnimListener(ActionModeHost host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd() {
        byte mode = this.mode;
        ActionModeHost host = this.host;
        switch (mode) {
            case 0:
                // The bottom view and the container are put back at offset 0 only when the host
                // translates on hide and a bottom view exists.
                if (host.translateOnHide) {
                    View view = host.bottomView;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        host.actionBarContainer.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE, so the hidden container takes no layout space, and the
                // transitioning flag is cleared once the animation is over.
                host.actionBarContainer.setVisibility(8);
                host.actionBarContainer.setTransitioning(false);
                host.animator = null;
                // The action mode is finished once and then both it and the callback are cleared,
                // so a repeated end call skips this block.
                ModeCallbackHolder silentListener = host.callback;
                if (silentListener != null) {
                    silentListener.finishActionMode(host.actionMode);
                    host.actionMode = null;
                    host.callback = null;
                }
                ActionBarOverlayLayout overlayLayout = host.overlayLayout;
                if (overlayLayout != null) {
                    WeakHashMap weakHashMap = ViewCompatUtils.viewMap;
                    ViewInsetsHelper.requestApplyInsets(overlayLayout);
                    return;
                }
                return;
            default:
                host.animator = null;
                host.actionBarContainer.requestLayout();
                return;
        }
    }
}
