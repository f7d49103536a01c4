/*
 * Resolves colors from theme attributes. resolveColor and resolveColorStateList each look up one
 * attribute through a StyledAttributeArray, and resolveDisabledColor builds on both to give a
 * color for the disabled state. The lookups share the single-slot TMP_STATE array, overwriting its
 * slot before each use. Each obtained attribute array is recycled in a finally block.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColors {
    /**
     * Holds one TypedValue per thread, created on first use in resolveDisabledColor and reused
     * after that.
     */
    public static final ThreadLocal TL_TYPED_VALUE = new ThreadLocal();
    public static final int[] STATE_DISABLED;
    public static final int[] STATE_FOCUSED;
    public static final int[] STATE_PRESSED;
    public static final int[] STATE_CHECKED;
    public static final int[] EMPTY_STATE = new int[0];
    /**
     * Shared scratch array of length one that holds the attribute being looked up; every lookup
     * overwrites it.
     */
    public static final int[] TMP_STATE = new int[1];

    static {
        // A negated state id matches when that state is absent, so this set means not enabled.
        STATE_DISABLED = new int[] {-android.R.attr.state_enabled};
        STATE_FOCUSED = new int[] {android.R.attr.state_focused};
        STATE_PRESSED = new int[] {android.R.attr.state_pressed};
        STATE_CHECKED = new int[] {android.R.attr.state_checked};
    }

    public static int resolveColor(Context context, int attr) {
        int[] is = TMP_STATE;
        is[0] = attr;
        StyledAttributeArray attrs = StyledAttributeArray.obtain(context, null, is);
        try {
            // Returns 0, fully transparent black, when the attribute has no color.
            int n = ((TypedArray)attrs.typedArray).getColor(0, 0);
            return n;
        }
        finally {
            attrs.recycle();
        }
    }

    public static void checkMissingAttr(View view, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(StyleableIds2.ATTRS);
        try {
            boolean bl = !typedArray.hasValue(117);
            if (bl) {
                view.getClass().toString();
            }
        }
        finally {
            typedArray.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        int[] is = TMP_STATE;
        is[0] = attr;
        StyledAttributeArray attrs = StyledAttributeArray.obtain(context, null, is);
        try {
            ColorStateList colorStateList = attrs.getColorStateList(0);
            return colorStateList;
        }
        finally {
            attrs.recycle();
        }
    }

    public static int resolveDisabledColor(Context context, int attr) {
        ColorStateList colorStateList = ThemeColors.resolveColorStateList(context, attr);
        // A stateful list already defines its own disabled color, so that is used directly,
        // falling back to the list's default color when no state matches.
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(STATE_DISABLED, colorStateList.getDefaultColor());
        }
        ThreadLocal threadLocal = TL_TYPED_VALUE;
        TypedValue typedValue2 = (TypedValue)threadLocal.get();
        if (typedValue2 == null) {
            TypedValue typedValue3;
            typedValue2 = typedValue3 = new TypedValue();
            threadLocal.set(typedValue3);
        }
        // Otherwise the plain color keeps its RGB, and its alpha is scaled by the theme's
        // disabledAlpha: alpha 255 with disabledAlpha 0.5 gives round(127.5) = 128.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue2, true);
        float f = typedValue2.getFloat();
        int n = ThemeColors.resolveColor(context, attr);
        return androidx.core.graphics.ColorUtils.setAlphaComponent(n, Math.round((float)Color.alpha(n) * f));
    }
}
