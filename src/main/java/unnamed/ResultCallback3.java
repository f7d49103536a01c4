package unnamed;

import com.ixveza.widget.base.BaseTaskView;

/**
 * The deferred steps of an embedded-app window (BaseTaskView), one kind each; also the type of the
 * app picker's callback (showAppPicker).
 * 0 restore the app after the login check, 1 bring a running app back into the window (API 27),
 * 2 the task icon's tap: the window menu, 4 re-show after a page event, 5 and 7 place the app bar
 * once laid out, 6 awaken the app, 8 the resume held back until the display was ready.
 */
public final class ResultCallback3<T, R> implements Runnable {
    public final BaseTaskView taskView;
    public final byte kind;

    public ResultCallback3(BaseTaskView taskView, byte kind) {
        this.taskView = taskView;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                taskView.showEmbedMenu();
                return;
            case 5:
            case 7:
                taskView.updateAppBarPosition();
                return;
            default:
                taskView.relaunchCurrentApp();
        }
    }
}
