/*
 * Wraps a platform WindowInsets held by the base class: consume calls return a new
 * WindowInsetsCompat built by WindowInsetsCompat.I from the platform result, isConsumed delegates,
 * and stable insets are read from the platform object once and cached.
 */
package unnamed;

import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsImpl extends WindowInsetsBaseImpl {

    public InsetValues stableInsets = null;

    public WindowInsetsImpl(WindowInsetsCompat compatInsets, WindowInsets windowInsets) {
        super(compatInsets, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.I(null, platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetValues inset) {
        this.stableInsets = inset;
    }

    @Override
    public final InsetValues getStableInsets() {
        InsetValues stableInsets = this.stableInsets;
        // Built on first use and kept; a value passed to setStableInsets takes its place, and
        // setting null makes the next call rebuild it from the platform insets.
        if (stableInsets == null) {
            WindowInsets wi = this.platformInsets;
            stableInsets = InsetValues.of(
                    wi.getStableInsetLeft(),
                    wi.getStableInsetTop(),
                    wi.getStableInsetRight(),
                    wi.getStableInsetBottom());
            this.stableInsets = stableInsets;
        }
        return stableInsets;
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        return WindowInsetsCompat.I(null, platformInsets.consumeStableInsets());
    }
}
