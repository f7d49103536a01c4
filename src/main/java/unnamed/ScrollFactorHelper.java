/*
 * Gives the scaled scroll factor for a view configuration. On API 25 it calls a getter found once
 * by reflection. In every other case, or if that call fails, it resolves a theme dimension and
 * returns 0 when the attribute is absent.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public abstract class ScrollFactorHelper {
    public static final Method scaledScrollFactorMethod;

    static {
        Method method = null;
        // The lookup runs only on API level 25; on other levels the field stays null and only the
        // theme path is used.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                method = ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor");
            } catch (Exception exception) {
                method = null;
            }
        }
        scaledScrollFactorMethod = method;
    }

    public static float getScrollFactor(ViewConfiguration viewConfiguration, Context context) {
        if (Build.VERSION.SDK_INT >= 25 && scaledScrollFactorMethod != null) {
            try {
                // Any failure in the reflective call falls through to the theme lookup below.
                return (float) ((Integer) scaledScrollFactorMethod.invoke(viewConfiguration, new Object[0])).intValue();
            } catch (Exception exception) {
            }
        }
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(16842829, typedValue, true) ? typedValue.getDimension(context.getResources().getDisplayMetrics()) : 0.0f;
    }
}
