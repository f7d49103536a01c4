/*
 * Keeps three allowed package names and finishes the given activity when its package name matches
 * none of them exactly.
 */
package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.activity.MainActivity;

import java.util.ArrayList;

public abstract class PackageWhitelist {

    static {
        // Runs before the list is filled, because static initializers execute in source order.
        Dex2cBridge.ensureLoaded();
    }

    public static final ArrayList<String> packages = new ArrayList<>();

    static {
        packages.add("com.ixveza");
        packages.add("com.android.htmlviewer");
        packages.add("android.test.settings");
    }

    /**
     * Closes the activity when the running package is not on the list.
     */
    public static void Q(MainActivity activity) {
        if (!packages.contains(activity.getPackageName())) {
            activity.finish();
        }
    }
}
