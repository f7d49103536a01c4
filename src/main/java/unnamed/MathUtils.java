package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Number helpers for animation and layout, and a short toast. */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** The value at fraction of the way from start to end. */
    public static float lerp(float start, float fraction, float end) {
        return start + (end - start) * fraction;
    }

    /** Interpolation written as (end - start) * fraction + base. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
