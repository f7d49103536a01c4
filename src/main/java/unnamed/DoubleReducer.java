package unnamed;

import android.os.Build;
import android.view.WindowManager;

/**
 * Failure of a switch over all constants of an enum that met none of them (a value from a newer
 * or corrupt source). Each name throws; the code after a call is never reached. Also sets the
 * display-cutout mode of a window.
 */
public final class DoubleReducer {

    private DoubleReducer() {
    }

    private static RuntimeException noBranch() {
        return new IllegalStateException("no when branch matched");
    }

    public static void R() { throw noBranch(); }
    public static void fail() { throw noBranch(); }
    public static void noMatchingBranch() { throw noBranch(); }
    public static void noWhenBranchMatched() { throw noBranch(); }
    public static void reportError() { throw noBranch(); }
    public static void reportUnexpected() { throw noBranch(); }
    public static void reportUnreachable() { throw noBranch(); }
    public static void unreachable() { throw noBranch(); }

    /** 1 = draw into the short edges of a cut-out screen. */
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
