package unnamed;

import android.os.Build;
import android.view.WindowManager;

import com.ixveza.utils.model.KeyExtInfo;

/**
 * Failure of a switch over all constants of an enum that met none of them (a value from a newer
 * or corrupt source). Each name throws; the code after a call is never reached. Also sets the
 * display-cutout mode of a window.
 */
public final class DoubleReducer implements MenuIconSource {

    private DoubleReducer() {
    }

    private static RuntimeException noBranch() {
        return new IllegalStateException("no when branch matched");
    }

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

    /** What an instance is for: 20 gives the icons of the key functions in a menu. */
    public byte kind;

    public DoubleReducer(byte kind) {
        this.kind = kind;
    }

    /** The icon beside menu item index: kind 20 lists the key functions (KeyExtInfo.EventType). */
    @Override
    public int loadPage(int index, String text) {
        if (kind == 20 && index >= 0 && index < KeyExtInfo.EventType.values().length) {
            return KeyExtInfo.EventType.values()[index].getIcon();
        }
        return 0;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
