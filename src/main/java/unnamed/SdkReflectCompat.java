/*
 * Holds static state: a flag that is true on API level 27 or later, a Method field and a boolean
 * flag.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class SdkReflectCompat {
    /**
     * Computed once, when the class loads, from the device's API level.
     */
    public static final boolean isApi27OrLater = Build.VERSION.SDK_INT >= 27;
    public static Method hiddenMethod;
    public static boolean reflectionChecked;
}
