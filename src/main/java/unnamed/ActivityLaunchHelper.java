/*
 * Picks an external HDMI display for launching an activity, and decides per activity class name
 * whether the stock activity should be kept. launchOnHdmi asks findHdmiDisplay for a display and,
 * if one is found, starts SecondActivity on it. shouldKeepOriginal combines the current platform,
 * the fixed class-name list below and a persisted system property into a yes or no answer.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemProperties;
import android.view.Display;

import com.ixveza.App;
import com.ixveza.activity.SecondActivity;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;

public abstract class ActivityLaunchHelper {

    /**
     * Class names for which shouldKeepOriginal returns true outright on the checked platform;
     * matching is exact and case-sensitive via ArrayList.contains.
     */
    public static final ArrayList<String> activityClasses = new ArrayList<>();

    static {
        activityClasses.add("com.android.dialer.main.impl.MainActivity");
        activityClasses.add("com.android.documentsui.LauncherActivity");
        activityClasses.add("com.android.inputmethod.latin.setup.SetupActivity");
        activityClasses.add("com.choiceway.weather.MainActivity");
        activityClasses.add("com.example.android.locationattribution.MainActivity");
        activityClasses.add("com.example.android.systemupdatersample.ui.MainActivity");
        activityClasses.add("com.lfg.szchoiceway.canupgrade.MainActivity");
        activityClasses.add("com.qualcomm.qti.seccamsample.MainActivity");
        activityClasses.add("com.szchoiceway.customerui.MainActivity");
        activityClasses.add("com.szchoiceway.customerui.EmptyActivity");
        activityClasses.add("com.szchoiceway.canbus.TestActivity");
        activityClasses.add("com.szchoiceway.instructions.MainActivity");
        activityClasses.add("com.szchoiceway.activity.McuWheelActivity");
        activityClasses.add("com.szchoiceway.settings.TouchKeyLearnActivity");
        activityClasses.add("com.szchoiceway.navigation.HDMIActivity");
    }

    public static void launchOnHdmi(Context context) {
        // Every exception is swallowed, so callers get no sign that the launch failed.
        try {
            Display display = findHdmiDisplay();
            if (display == null) return;
            int displayId = display.getDisplayId();
            ActivityOptions options;
            // setLaunchDisplayId exists only from API 27, so older releases leave options null and
            // return below without launching at all, rather than opening on the default display.
            if (Build.VERSION.SDK_INT < 27) {
                options = null;
            } else {
                options = ActivityOptions.makeBasic();
                options.setLaunchDisplayId(displayId);
            }
            if (options == null) {
                return;
            }
            Intent intent = new Intent(context, SecondActivity.class);
            context.startActivity(intent, options.toBundle());
        } catch (Exception e) {
            //ignored
        }
    }

    public static Display findHdmiDisplay() {
        // Uses App.instance rather than a caller's context, so that instance must already be set.
        DisplayManager dm = (DisplayManager) App.instance.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = dm.getDisplays();
        for (Display d : displays) {
            // Case-sensitive substring test on the display name; the first match in getDisplays
            // order wins, so "HDMI 2" would also match.
            if (d.getName().contains("HDMI"))
                return d;
        }
        return null;
    }

    /**
     * Every other platform gets false. On the checked one, listed classes get true; otherwise only
     * three class names depend on the property: AUX and radio return the flag, the console
     * activity returns its inverse, anything else false. With the property at 1, radio gives true
     * and the console false.
     */
    public static boolean shouldKeepOriginal(AppInfo appInfo) {
        if (Platform.getPlatform() != Platform.YIGAOXIN_GT6) return false;
        if (activityClasses.contains(appInfo.getClassName())) return true;
        boolean variable;
        try {
            // A missing property reads as "0"; any integer other than 1, a non-numeric value or
            // any Throwable from the call leaves the flag false.
            variable = Integer.parseInt(SystemProperties.get("persist.sys.sys_keep_the_original_car", "0")) == 1;
        } catch (Throwable ignored) {
            variable = false;
        }
        switch (appInfo.getClassName()) {
            case "com.szchoiceway.navigation.AUXActivity":
            case "com.szchoiceway.radio.MainActivity":
                return variable;
            case "com.android.atslcarconsole.MainActivity":
                return !variable;
            default:
                return false;
        }
    }
}
