package unnamed;

import android.provider.Settings;

import com.ixveza.App;

/**
 * The developer option "force activities to be resizable", which embedding apps in the split home
 * needs (EmbedView turns it on and rebuilds its windows when it changes).
 */
public final class ResizableHelper {
    private ResizableHelper() {
    }

    public static boolean isForced() {
        try {
            return Settings.Global.getInt(App.instance.getContentResolver(), "force_resizable_activities", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
