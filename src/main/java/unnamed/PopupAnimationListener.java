/*
 * Reacts to the show and hide animations of a popup-style delegate, with kind choosing how target
 * is read. IMAGE expects a PopupShowTask whose popup is the delegate, MESSAGES expects the
 * delegate itself, and any other kind expects a LoadDataHolder whose secondary holds it. Starting
 * a show makes the content visible, ending a show restores full alpha and drops the animator, and
 * ending a hide removes the content.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class PopupAnimationListener extends AnimatorAdapter {
    final static byte MESSAGES = (byte)1;
    final static byte IMAGE = (byte)0;
    public final byte kind;
    public final Object target;

    public PopupAnimationListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void onAnimationStart() {
        switch (this.kind) {
            case IMAGE:
                ((PopupShowTask)target).popup.contentView.setVisibility(View.VISIBLE);
                break;
            case MESSAGES: {
                ActivityDelegate popup = (ActivityDelegate)target;
                popup.contentView.setVisibility(View.VISIBLE);

                // Only a parent that is a View can be asked to re-apply window insets.
                if (popup.contentView.getParent() instanceof View) {
                    View contentParent = (View)popup.contentView.getParent();
                    WeakHashMap stateMap = ViewCompat.Q;
                    InsetsHelper.requestApplyInsets(contentParent);
                }
                break;
            }
            // The hide kind needs nothing at start.
            default:
                break;
          }
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case IMAGE: {
                ActivityDelegate finishDelegate = ((PopupShowTask)target).popup;
                finishDelegate.contentView.setAlpha(1.0F);
                // Detaching the listener and clearing the reference leaves the delegate without a
                // finished animator. This assumes animator is still set when the end arrives.
                finishDelegate.animator.setListener(null);
                finishDelegate.animator = null;
                break;
            }
            case MESSAGES: {
                ActivityDelegate messageDelegate = (ActivityDelegate)target;
                messageDelegate.contentView.setAlpha(1.0F);
                messageDelegate.animator.setListener(null);
                messageDelegate.animator = null;
                break;
            }
            default: {
                LoadDataHolder holder = ((LoadDataHolder)target);
                ActivityDelegate finishDelegate = (ActivityDelegate)holder.secondary;
                finishDelegate.contentView.setVisibility(View.GONE);
                PopupWindow popupWindow = finishDelegate.popupWindow;
                // With a popup window, dismissing it removes the content. Without one, the
                // content's parent re-applies insets instead.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (finishDelegate.contentView.getParent() instanceof View) {
                    View contentParent = (View)finishDelegate.contentView.getParent();
                    WeakHashMap stateMap = ViewCompat.Q;
                    InsetsHelper.requestApplyInsets(contentParent);
                }

                // finishLayout and the animator cleanup run in both cases, and then the delegate's
                // parentView re-applies insets as well.
                finishDelegate.contentView.finishLayout();
                finishDelegate.animator.setListener(null);
                finishDelegate.animator = null;

                ViewGroup parentView = finishDelegate.parentView;
                WeakHashMap stateMap = ViewCompat.Q;
                InsetsHelper.requestApplyInsets(parentView);
            }
        }

    }
}
