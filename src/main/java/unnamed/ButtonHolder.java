package unnamed;

import android.view.View;

/** Forwards a click on a larger area to the button it holds. */
public final class ButtonHolder {
    public final View button;

    public ButtonHolder(View button) {
        this.button = button;
    }
}
