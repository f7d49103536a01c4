package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.ixveza.utils.enums.FloatViewId;
import com.ixveza.utils.enums.FloatViewIdVer;
import com.ixveza.widget3.model.WidgetInfo;

import java.util.List;
import java.util.Objects;

/**
 * Small static helpers shared across the code: the slot tables of the current orientation,
 * ordinals of int-coded kinds, hash steps and string joins.
 */
public final class Gravity2 {
    private Gravity2() {
    }

    /** The embed (task view) slots of the current orientation. */
    public static TaskViewConfig[] getTaskViewIds(Context context) {
        return EmbedSlotStore.getSlots(context);
    }

    /** The floating-map slots of the current orientation: landscape and portrait keep their own. */
    public static FloatViewSlot[] getSlots(Context context) {
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landscape ? FloatViewId.values() : FloatViewIdVer.values();
    }

    /** A demo card of the given size in weights, added to the list. */
    public static void addWithWeights(WidgetInfo info, boolean demoMode, int widthWeight, int heightWeight, List<WidgetInfo> list) {
        list.add(info.setDemoMode(demoMode).setWidthWeight(widthWeight).setHeightWeight(heightWeight));
    }

    /**
     * Kinds are coded 1..n (0 is "none"); these give the 0-based position of a kind for a switch.
     */
    public static int ordinal(int kind) {
        return kind - 1;
    }

    public static int styleIndex(int style) {
        return ordinal(style);
    }

    public static int toIndex(int type) {
        return ordinal(type);
    }

    public static int toSideIndex(int side) {
        return ordinal(side);
    }

    public static int toFullscreenState(int state) {
        return ordinal(state);
    }

    public static int toTypeCode(int kind) {
        return ordinal(kind);
    }

    public static int toKind(int state) {
        return ordinal(state);
    }

    public static int map(int key) {
        return ordinal(key);
    }

    /** The hash of a kind is its code. */
    public static int hashOf(int kind) {
        return kind;
    }

    public static int[] ofInts(int... values) {
        return values;
    }

    /** One step of a field-wise hash: (hash + hash of value) * multiplier. */
    public static int combineHash(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, int multiplier, Object value) {
        return combineHash(hash, multiplier, value);
    }

    public static int mixHash(int hash, int multiplier, Object value) {
        return combineHash(hash, multiplier, value);
    }

    public static int hashMix(int hash, int multiplier, Object value) {
        return combineHash(hash, multiplier, value);
    }

    public static int hashCombine(int hash, int multiplier, Object value) {
        return combineHash(hash, multiplier, value);
    }

    /** Linear interpolation written as (end - start) * fraction + base. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static float mix(float end, float start, float fraction, float base) {
        return lerp(end, start, fraction, base);
    }

    /** The element count from the end (1 = last), or null for an empty list. */
    public static Object getFromEnd(int fromEnd, List<?> list) {
        return list.isEmpty() ? null : list.get(list.size() - fromEnd);
    }

    /** The error for an element found where none may be. */
    public static IllegalStateException elementError(int index, List<?> list) {
        return new IllegalStateException("Unexpected element at " + index + ": " + list.get(index));
    }

    public static IllegalStateException outOfRange(int index, List<?> list) {
        return elementError(index, list);
    }

    /** prefix + value + suffix. */
    public static String join(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + first + separator + second. */
    public static String join(String prefix, Object first, Object second, String separator) {
        return prefix + first + separator + second;
    }

    public static String joinStrings(String prefix, Object value, String suffix) {
        return join(prefix, value, suffix);
    }

    public static String buildMessage(String prefix, Object value, String suffix) {
        return join(prefix, value, suffix);
    }

    public static String buildLabel(String prefix, Object value, String suffix) {
        return join(prefix, value, suffix);
    }

    public static String concat(String prefix, Object value, String suffix) {
        return join(prefix, value, suffix);
    }

    public static String concat(String prefix, Object first, Object second, String separator) {
        return join(prefix, first, second, separator);
    }

    /** Appends value and suffix and returns the text. */
    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String buildIntSuffix(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }
}
