package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shared switch tables and embed checks of the home screen.
 *
 * <p>The int tables are enum switch maps left behind by compilation: callers load them into a
 * local before a switch and read nothing from them, so they stay empty.
 */
public final class ColorPalette {

    public static final int[] COLORS = new int[0];
    public static final int[] colors = new int[0];
    public static final int[] palette = new int[0];
    public static final int[] positions = new int[0];

    private ColorPalette() {
    }

    /**
     * Apps run embedded in the create-mode home: create mode is on and its embed slots are
     * enabled. The four names below are the same check at their call sites.
     */
    public static boolean isEmbedActive() {
        return SettingStore.getBooleanItem(SettingStore.createMode)
                && SettingStore.getBooleanItem(SettingStore.embedSlotsEnable);
    }

    public static boolean isApplied() {
        return isEmbedActive();
    }

    public static boolean isReady() {
        return isEmbedActive();
    }

    public static boolean isSupported() {
        return isEmbedActive();
    }

    /** The touch lies inside the view's bounds on screen. */
    public static boolean isTouchInside(View view, MotionEvent event) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        Rect r = new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        return r.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
