package unnamed;

import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Sends input to the virtual displays that embedded apps run on.
 */
public final class DisplayController {
    public static volatile DisplayController instance;

    public static DisplayController getInstance() {
        if (instance == null) {
            synchronized (DisplayController.class) {
                if (instance == null) {
                    instance = new DisplayController();
                }
            }
        }
        return instance;
    }

    /** A full BACK key press (down, then up) on the given display. */
    public final void sendBackKey(int displayId) {
        long now = SystemClock.uptimeMillis();
        AppUtils.injectKeyEvent(displayId, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        AppUtils.injectKeyEvent(displayId, new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }
}
