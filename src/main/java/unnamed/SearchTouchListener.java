/*
 * Touch listener whose action byte decides whether touches are consumed: action 0 returns true,
 * any other value returns false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class SearchTouchListener implements View.OnTouchListener {

    public final byte action;

    public SearchTouchListener(byte action) {
        this.action = action;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return switch (action) {
            case 0 -> true;
            default -> false;
        };
    }
}
