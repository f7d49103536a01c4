/*
 * Flips a stored wallpaper-mode flag and walks the container's children, fading or switching the
 * flagged cards to match the new state; the other helpers are plain equality, thread, null and
 * array checks.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.view.WidgetContainer;

import java.util.Arrays;
import java.util.Objects;

/** Small checks, and the wallpaper-mode switch of the create-mode grid. */
public final class Preconditions3 {

    private Preconditions3() {
    }

    /**
     * Toggles wallpaper mode: the cards flagged for it disappear so the wallpaper shows, and come
     * back when it ends (cards hidden in full screen stay hidden). Animated, they fade.
     */
    public static void switchWallpaperMode(WidgetContainer container, boolean animate) {
        // Each call inverts the stored flag, so two calls bring the grid back to where it was.
        boolean on = !AnalyticsEvents.getBoolean(AnalyticsEvents.WALLPAPER_MODE);
        AnalyticsEvents.putBoolean(AnalyticsEvents.WALLPAPER_MODE, on);
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (!(view instanceof BaseWidgetChild)) {
                continue;
            }
            BaseWidgetChild child = (BaseWidgetChild) view;
            if (!child.getWidgetInfo().isWallpaperMode()) {
                continue;
            }
            boolean show = !on && !child.shouldHideInFullscreen();
            // Cancelling first stops a fade left over from the previous toggle; a cancelled
            // ViewPropertyAnimator skips its end action, so a stale fade-out cannot act on a card
            // that should now show.
            child.animate().cancel();
            if (animate && child.isAttachedToWindow()) {
                if (show) {
                    // The fade-in always starts from fully transparent, whatever alpha the card
                    // had.
                    child.applyAlpha(0f);
                    child.applyVisibility(View.VISIBLE);
                    child.animate().alpha(1f).setDuration(220L).setInterpolator(Interpolators.FADE_IN).start();
                } else {
                    child.animate().alpha(0f).setDuration(220L).setInterpolator(Interpolators.FADE_OUT)
                            .withEndAction(new WidgetChildTask(child, (byte) 3)).start();
                }
            } else {
                // Alpha is reset to 1 so a card caught mid-fade is opaque when it is made visible
                // again.
                child.applyAlpha(1f);
                child.applyVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isMainThread() {
        // False on any thread without a Looper, where myLooper returns null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T[] copyOf(T[] values) {
        // Shallow copy: the same element objects go into a new array of equal length.
        return Arrays.copyOf(values, values.length);
    }
}
