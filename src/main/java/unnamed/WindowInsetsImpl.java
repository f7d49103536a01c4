package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends WindowInsetsBaseImpl {

    public InsetValues stableInsets = null;

    public WindowInsetsImpl(be3 compatInsets, WindowInsets windowInsets) {
        super(compatInsets, windowInsets);
    }

    @Override
    public be3 consumeSystemWindowInsets() {
        // Returns a fresh wrapper, so cached stable insets do not carry over.
        return be3.I(null, platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetValues inset) {
        this.stableInsets = inset;
    }

    /**
     * Read from the platform once and cached; a value set through setStableInsets takes
     * precedence, and setting null makes the next call reread.
     */
    @Override
    public final InsetValues getStableInsets() {
        InsetValues stableInsets = this.stableInsets;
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
    public be3 consumeStableInsets() {
        return be3.I(null, platformInsets.consumeStableInsets());
    }
}
