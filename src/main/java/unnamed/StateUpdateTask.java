/*
 * Runnable that applies one boolean to a target chosen by a byte kind, so each kind expects a
 * specific target type and a mismatched pair throws ClassCastException. Kind 0 does nothing, kind
 * 1 swaps a dialog between its content and loading views, kind 2 pushes an active flag to an
 * EventBusManager's listeners, and any other kind shows or hides a WidgetView's overlay.
 */
package unnamed;

import android.view.View;

import com.ixveza.widget3.view.WidgetView;
import com.ruffian.library.widget.RLinearLayout;

import java.util.ArrayList;

public final class StateUpdateTask implements Runnable {
    public final byte state;
    public final Object target;
    public final boolean flag;

    public StateUpdateTask(Object obj, boolean z, byte b) {
        this.state = b;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.state;
        boolean z = this.flag;
        int i = 0;
        Object obj = this.target;
        // 8 is View.GONE; the default branch changes it to 0, View.VISIBLE, when the flag is true.
        int i2 = 8;
        switch (b) {
            case 0:
                // Kind 0 was media3's player-internal "skip silence changed" notice, sent only by
                // the copy of media3's internals, which stays out of the build (media3 itself
                // sends it to Player.Listener.onSkipSilenceEnabledChanged).
                return;
            case 1:
                ListPickerDialog panel = (ListPickerDialog) obj;
                View view = panel.contentView;
                // Without both views nothing changes.
                if (view == null || panel.loadingView == null) {
                    return;
                }
                if (z) {
                    view.setVisibility(View.VISIBLE);
                    panel.loadingView.setVisibility(View.GONE);
                    return;
                } else {
                    view.setVisibility(View.GONE);
                    panel.loadingView.setVisibility(View.VISIBLE);
                    return;
                }
            case 2:
                EventBusManager eventBusManager = (EventBusManager) obj;
                // Listeners are notified only when the flag actually changes, so repeated posts
                // with the same value do nothing.
                if (z != eventBusManager.active) {
                    eventBusManager.active = z;
                    ArrayList list = eventBusManager.getListeners();
                    int size = list.size();
                    // Each listener is cast to LrcViewInterface; a listener of any other type
                    // throws.
                    while (i < size) {
                        Object listener = list.get(i);
                        i++;
                        ((LrcViewInterface) listener).setActive(z);
                    }
                    return;
                }
                return;
            default:
                WidgetView widgetView = (WidgetView) obj;
                int i4 = WidgetView.DEFAULT_FLAG;
                MultiTypeHolder binding = widgetView.binding;
                // Skipped when there is no binding or the view is detached. True makes the edit
                // overlay VISIBLE, otherwise GONE.
                if (binding == null || !widgetView.isAttachedToWindow()) {
                    return;
                }
                // binding.secondary must be an RLinearLayout.
                RLinearLayout root = (RLinearLayout) binding.secondary;
                if (z) {
                    i2 = 0;
                }
                root.setVisibility(i2);
                return;
        }
    }
}
