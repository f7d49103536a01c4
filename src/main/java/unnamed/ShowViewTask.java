/*
 * Captures an activity, a view and an animated flag so that the call to
 * AndroidApiHelper.addViewToWindow can be posted now and run later with those same arguments.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ShowViewTask implements Runnable {
    public final Activity activity;
    public final View view;
    public final boolean animated;

    public ShowViewTask(Activity activity, View view, boolean animated) {
        this.activity = activity;
        this.view = view;
        this.animated = animated;
    }

    @Override
    public final void run() {
        View view = this.view;
        boolean animated = this.animated;
        AndroidApiHelper.addViewToWindow(this.activity, view, animated);
    }
}
