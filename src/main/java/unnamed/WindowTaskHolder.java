/*
 * Passes a window and an insets host to the legacy insets controller.
 */
package unnamed;

import android.view.Window;

public final class WindowTaskHolder extends LegacyInsetsController {
    public WindowTaskHolder(Window window, InsetsHost taskInfo) {
        super(window, taskInfo);
    }
}
