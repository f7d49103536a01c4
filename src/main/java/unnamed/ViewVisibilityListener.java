/*
 * Callback pair that a caller implements to hear when a view is hidden or shown.
 */
package unnamed;

import android.view.View;

public interface ViewVisibilityListener {
    void onViewHidden(View hiddenView);

    void onViewShown(View shownView);
}
