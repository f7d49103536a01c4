/*
 * Routes touch events for two kinds of target, chosen by the kind byte. For kind 0 the target is a
 * popup holder: a press inside a showing popup window posts the holder's task after 250 ms, and
 * lifting the finger removes it, which gives a press-and-hold delay. For any other kind the target
 * is an activity, and the event goes to the topmost running dialog that belongs to it, skipping
 * dialogs of the touch-ignoring type. When no running dialog matches, the activity itself
 * dispatches the event.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.kongzue.dialogx.interfaces.BaseDialog;

public final class DialogTouchHandler implements View.OnTouchListener {
    public final Object target;
    public final byte kind;

    public DialogTouchHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                PopupHolder popupHolder = (PopupHolder) target;
                PopupTask popupTask = popupHolder.task;
                Handler handler = popupHolder.handler;
                PopupWindow window = popupHolder.window;
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The press must fall inside the window: x in [0, width) and y in [0, height),
                // using event coordinates relative to the touched view.
                if (action == MotionEvent.ACTION_DOWN && (window != null && window.isShowing() && x >= 0 && x < window.getWidth() && y >= 0 && y < window.getHeight())) {
                    handler.postDelayed(popupTask, 250L);
                } else if (action == MotionEvent.ACTION_UP) {
                    // Any up event cancels a pending task, including one posted by an earlier
                    // press; other actions such as move leave it pending.
                    handler.removeCallbacks(popupTask);
                }
                // Returning false leaves the touch unconsumed, so the view's own handling still
                // runs.
                return false;
            default:
                Activity activity = (Activity) target;
                // The topmost dialog of this activity receives the touch.
                for (int i = BaseDialog.getRunningDialogList().size() - 1; i >= 0; i--) {
                    // The list is read again on each step, so it is walked from its last entry
                    // towards the first.
                    BaseDialog dialog = (BaseDialog) BaseDialog.getRunningDialogList().get(i);
                    if (dialog instanceof TouchIgnoredDialog) {
                        continue;
                    }
                    if (dialog.H() == activity) {
                        // The first non-ignored dialog whose H() is this activity ends the search.
                        // The event is dispatched to F() when that is non-null.
                        if (dialog.F() != null) {
                            return dialog.F() == null ?
                                    (dialog.Y == null || dialog.Y.get() == null ? false : ((Activity) dialog.Y.get()).dispatchTouchEvent(event)) :
                                    dialog.F().dispatchTouchEvent(event);
                        }
                        // A matching dialog with a null F() stops the search without dispatching,
                        // so the activity does not receive the event either.
                        return false;
                    }
                }
                // Reached only when no running dialog, other than ignored ones, matched this
                // activity.
                return activity.dispatchTouchEvent(event);
        }
    }
}
