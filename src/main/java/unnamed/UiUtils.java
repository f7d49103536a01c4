package unnamed;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.ixveza.App;

import java.util.Iterator;

/**
 * Base of the app's record-like value classes (they extend it for their shared shape), and a
 * bundle of small static helpers the code shares: message building and null checks.
 */
public abstract class UiUtils {

    // ---- message building ----

    /** prefix followed by the number: concat(3, "x=") gives "x=3". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** before, the number, after: concat(2, "inputBuffer(", ") ...") gives "inputBuffer(2) ...". */
    public static String concat(int value, String before, String after) {
        return before + value + after;
    }

    public static String concatIntString(int value, String prefix) {
        return prefix + value;
    }

    public static String concatLong(long value, String prefix) {
        return prefix + value;
    }

    public static String appendNumber(int value, String prefix) {
        return prefix + value;
    }

    public static String joinStrings(String first, String second) {
        return first + second;
    }

    public static String joinWithIntAndStrings(int value, String before, String after) {
        return before + value + after;
    }

    /** A builder holding first then second, for callers that append more. */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder appendToBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** A builder holding before, the number, after: "Index 5 must be in 0..". */
    public static StringBuilder buildMessage(int value, String before, String after) {
        return new StringBuilder(before).append(value).append(after);
    }

    // ---- checks ----

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * For a typed loop over a list whose element type cannot hold an entry: takes the next entry
     * and gives the ClassCastException to throw.
     */
    public static RuntimeException nextOrClassCast(Iterator iterator) {
        Object next = iterator.next();
        return new ClassCastException(next == null ? "null" : next.getClass().getName());
    }

    // ---- views, strings, logs ----

    public static void applyVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static String getString(int resId) {
        return App.instance.getString(resId);
    }

    public static void showToast(String message) {
        ToastUtils.showToast(App.instance, message, 1);
    }

    /** A resource (theme, widget group) finished with a message. */
    public static void logWithName(Object resource, String message) {
        Log.d("Resource", resource + ": " + message);
    }

    /** JSON text as an object of the class, or null when it does not parse. */
    public static Object resolveByClass(Gson gson, Class type, String json) {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- navigation route-strategy codes, as the names list them ----

    public static boolean isCodeOneFiveSevenEight(int code) {
        return code == 1 || code == 5 || code == 7 || code == 8;
    }

    public static boolean isCodeThreeFiveSixEight(int code) {
        return code == 3 || code == 5 || code == 6 || code == 8;
    }

    public static boolean isCodeFourSixSevenEightTwentyFour(int code) {
        return code == 4 || code == 6 || code == 7 || code == 8 || code == 24;
    }

    public static boolean isCodeTwentyOrTwentyFour(int code) {
        return code == 20 || code == 24;
    }

    public static boolean isCodeThirtyOrThirtyFour(int code) {
        return code == 30 || code == 34;
    }

    public static boolean isCodeFortyOrFortyFour(int code) {
        return code == 40 || code == 44;
    }
}
