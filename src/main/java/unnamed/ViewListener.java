package unnamed;

import com.ixveza.widget.base.BaseTaskView;

/**
 * Listener of a view, chosen by kind. Kind 6: the DPI of an embedded-app window (the DPI dialog
 * reads and sets it).
 */
public final class ViewListener implements DpiAware {
    public final BaseTaskView taskView;
    public final byte kind;

    public ViewListener(BaseTaskView taskView, byte kind) {
        this.taskView = taskView;
        this.kind = kind;
    }

    @Override
    public void setDpi(int dpi) {
        switch (kind) {
            default:
                taskView.applyDisplayMode(dpi);
        }
    }

    @Override
    public int getDpi() {
        switch (kind) {
            default:
                return taskView.getDip();
        }
    }
}
