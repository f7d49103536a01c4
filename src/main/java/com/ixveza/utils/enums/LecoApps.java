/*
 * Describes shortcuts that point back into this app. Each constant pairs a name string resource
 * with a class name built from the running package name and a suffix. A constant can be turned
 * into an AppInfo or found by class name, and a static map holds drawable ids for the constants
 * that have an icon.
 */
package com.ixveza.utils.enums;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.UiUtils;

public enum  LecoApps {
    HOME(R.string.app_name_home, ".home"),
    APPS(R.string.app_name_apps, ".apps"),
    MUSIC(R.string.app_name_music, ".music"),
    DOWNLOAD(R.string.app_name_theme, ".down"),
    SETUP(R.string.app_name_setting, ".setup"),
    RESTART(R.string.app_name_restart,".restart"),
    WALLPAPER_MODE(R.string.app_name_wallpaper_mode, ".wallpaper"),
    FULLSCREEN_MODE(R.string.app_name_full_screen_mode, ".fullscreen"),
    RESTINGSCREEN_MODE(R.string.app_name_resting_screen_mode,".restingscreen"),
    QUICKAPP(R.string.app_name_quick_app, ".quickapp"),
    EMBED_DOUBLE(R.string.app_name_embed_double, ".embeddouble"),
    VOLUME(R.string.app_name_volume_set, ".volume"),
    VOLUME_UP(R.string.app_name_volume_up, ".volumeup"),
    VOLUME_DOWN(R.string.app_name_volume_down, ".volumedown"),
    ADDK(R.string.app_name_add_home, ".addk"),
    TRAFFIC_LIGHT(R.string.app_name_traffic_light, ".trafficlight"),
    UNKNOWN(0, ".unknown");

    private static final Map<LecoApps, Integer> iconMap = new HashMap<>();
    /**
     * Field initializers run before the constructor body, so packageName is set when className is
     * built. App.instance must be non-null when the enum is first loaded.
     */
    private final String packageName = App.instance.getPackageName();
    private final String className;
    private final int appName;
    static {
        iconMap.put(DOWNLOAD,R.drawable.icon_down);
        iconMap.put(SETUP,R.drawable.icon_setup);
        iconMap.put(MUSIC,R.drawable.icon_music);
        iconMap.put(ADDK,R.drawable.icon_addk);
        iconMap.put(HOME,R.drawable.icon_home);
        iconMap.put(APPS,R.drawable.icon_apps);
        iconMap.put(RESTART,R.drawable.icon_restart);
        iconMap.put(WALLPAPER_MODE,R.drawable.icon_wallpapes);
        iconMap.put(FULLSCREEN_MODE,R.drawable.icon_fullscreen);
        iconMap.put(RESTINGSCREEN_MODE,R.drawable.icon_restingscreen);
        iconMap.put(QUICKAPP,R.drawable.icon_noicon);
        iconMap.put(EMBED_DOUBLE, R.drawable.icon_embeddouble);
        iconMap.put(VOLUME, R.drawable.icon_volume);
        iconMap.put(VOLUME_UP, R.drawable.icon_volume_up);
        iconMap.put(VOLUME_DOWN, R.drawable.icon_volume_down);
        iconMap.put(TRAFFIC_LIGHT, R.drawable.icon_traffic_light_float);
    }
    LecoApps(int appNameRes, String suffix) {
        this.className = UiUtils.joinStrings(packageName, suffix);
        this.appName = appNameRes;
    }
    /**
     * Compares against each constant in order and returns null when none matches, including for a
     * null argument.
     */
    public static LecoApps get(String className) {
        for (LecoApps app : values()) {
            if (app.getClassName().equals(className)) return app;
        }
        return null;
    }
    /**
     * Hands out the shared mutable map itself, so changes made by a caller are seen by every other
     * caller.
     */
    public static Map<LecoApps, Integer> getIconMap() {
        return iconMap;
    }
    public AppInfo getAppInfo() {
        // UNKNOWN has resource id 0, so it gets the fixed name "Unknown" and no string lookup is
        // made.
        String name = appName == 0 ? "Unknown" : App.instance.getString(appName);
        return new AppInfo(name, packageName, className, 1L);
    }
    public String getClassName() {
        return this.className;
    }
    public String getPackageName() {
        return this.packageName;
    }
}
