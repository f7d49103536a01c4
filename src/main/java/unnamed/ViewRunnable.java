package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget.view.TaskView;

/**
 * Posted view actions, chosen by kind. On an embedded-app window (TaskView): 0 relaunches its
 * current app (the staggered refresh after a swap), 1 shows the app again when the home page is
 * entered, 2 and 5 start the window's default app, 3 and 4 show the app once the launcher's own
 * content stops covering it (after a hide, after a resume). On other views: 1 settles a popped-in
 * dot at full size, 4 opens the keyboard for the focused view, 9 runs the dots button's click.
 */
public final class ViewRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public ViewRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (target instanceof TaskView) {
            TaskView taskView = (TaskView) target;
            switch (kind) {
                case 0:
                    taskView.relaunchCurrentApp();
                    return;
                case 2:
                case 5:
                    taskView.launchDefaultApp();
                    return;
                case 1:
                case 3:
                case 4:
                    // Nothing to show while the launcher's content covers the app or the user hid it.
                    if (!taskView.widgetShown && !taskView.manualHidden && taskView.isAttachedToWindow()) {
                        taskView.surfaceView.setAlpha(1f);
                        taskView.showSurface(true, true);
                        if (taskView.canShowAppBar()) {
                            taskView.updateAppBarPosition();
                            taskView.appBarView.setAlpha(1f);
                            taskView.appBarView.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                default:
                    return;
            }
        }
        switch (kind) {
            case 1: {
                // The dot grew to 1.15; it settles at its own size.
                View dot = (View) target;
                dot.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
                return;
            }
            case 4: {
                View focused = (View) target;
                InputMethodManager imm = (InputMethodManager) focused.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(focused, 0);
                }
                return;
            }
            case 9:
                DotsManager.onDotsClick(((BaseTaskView) target).getContext());
                return;
            default:
        }
    }
}
