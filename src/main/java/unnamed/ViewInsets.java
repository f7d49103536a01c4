/*
 * Asks the framework, through requestApplyInsets, to dispatch window insets to a view again.
 */
package unnamed;

import android.view.View;

/** Window-inset requests. */
public final class ViewInsets {
    private ViewInsets() {
    }

    public static void requestApply(View view) {
        view.requestApplyInsets();
    }
}
