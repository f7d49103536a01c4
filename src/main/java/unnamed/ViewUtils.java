/*
 * Two static View helpers: one wraps a view's root window insets for androidx, and the other sets
 * scroll indicators.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public abstract class ViewUtils {
    public static WindowInsetsCompat getWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // getRootWindowInsets gives null when the view is not attached to a window, and null is
        // then returned.
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.I(null, rootWindowInsets);
        InsetsState insetsState = insetsCompat.Q;
        insetsState.attachInsets(insetsCompat);
        insetsState.setRootView(view.getRootView());
        return insetsCompat;
    }

    public static void applyScrollIndicators(View view, int indicators, int mask) {
        // setScrollIndicators needs API level 23 or higher.
        view.setScrollIndicators(indicators, mask);
    }
}
