package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize, not served by Maven Central): density
 * adaptation. A screen is laid out as if it were {@code sizeInDp} dp wide (or high): the density becomes the
 * screen's pixels on that axis divided by {@code sizeInDp}; the font scale is kept.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Sets the density of {@code resources} so that the chosen screen axis measures {@code sizeInDp} dp. */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int width = config.getScreenWidth() > 0 ? config.getScreenWidth() : metrics.widthPixels;
        int height = config.getScreenHeight() > 0 ? config.getScreenHeight() : metrics.heightPixels;
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1.0f;
        float density = (isBaseOnWidth ? width : height) / sizeInDp;
        setDensity(metrics, density, density * fontScale, (int) (density * DisplayMetrics.DENSITY_DEFAULT));
    }

    /** Restores the system density of {@code resources}. */
    public static void cancelAdapt(Resources resources) {
        if (resources == null) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        setDensity(resources.getDisplayMetrics(), system.density, system.scaledDensity, system.densityDpi);
    }

    private static void setDensity(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
