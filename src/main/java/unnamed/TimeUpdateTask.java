package unnamed;

import com.ixveza.widget.lview.TimeView;

/** Keeps a time view's text current: TaskRunnable kind 11 reads the time, UiTaskRunnable kind 21 shows it. */
public final class TimeUpdateTask {
    public final TimeView timeView;

    public TimeUpdateTask(TimeView timeView) {
        this.timeView = timeView;
    }
}
