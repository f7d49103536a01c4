package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows or hides the home's split bar (the drag handle between the widget area and the component
 * bar) with a fade.
 */
public final class LayoutAnimRunnable implements Runnable {
    public final IndexHomeController controller;
    public final boolean show;
    public final boolean userTriggered;
    public final FrameLayout bar;

    public LayoutAnimRunnable(IndexHomeController controller, boolean show, boolean userTriggered, FrameLayout bar) {
        this.controller = controller;
        this.show = show;
        this.userTriggered = userTriggered;
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.animate().cancel();
        if (show) {
            bar.setVisibility(View.VISIBLE);
            bar.animate().alpha(1f).setDuration(300L).start();
        } else {
            bar.animate().alpha(0f).setDuration(300L).withEndAction(() -> bar.setVisibility(View.GONE)).start();
        }
    }
}
