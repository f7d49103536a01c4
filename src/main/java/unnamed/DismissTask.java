/*
 * Removes the move pad from the ViewGroup holding it when run with kind 0; any other kind does
 * nothing.
 */
package unnamed;

import android.view.ViewGroup;

import com.ixveza.widget3.base.WidgetMoveControlView;

/** Kind 0 takes a dismissed move pad out of the container. */
public final class DismissTask implements Runnable {
    public final WidgetMoveControlView panel;
    public final byte kind;

    public DismissTask(WidgetMoveControlView panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The parent check skips a pad that is already detached, so running it again does nothing.
        if (kind == 0 && panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }
}
