/*
 * Runnable that asks a TaskView to schedule a restore: mode 0 always does, and any other mode does
 * only while launchingDefault is false.
 */
package unnamed;

import com.ixveza.widget3.chlid.TaskView;

public final class TaskViewRunnable implements Runnable {
    public final byte mode;
    public final TaskView view;

    public TaskViewRunnable(TaskView taskView, byte mode) {
        this.mode = mode;
        this.view = taskView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.view.scheduleRestore();
                return;
            default:
                // The flag is read when run executes, not when the runnable is built.
                if (!this.view.launchingDefault) {
                    this.view.scheduleRestore();
                }
                return;
        }
    }
}
