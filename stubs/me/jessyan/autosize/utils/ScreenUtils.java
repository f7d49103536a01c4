package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Stand-in for AndroidAutoSize's ScreenUtils (not served by Maven Central): the screen size in pixels. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Returns {width, height} of the whole screen in pixels. */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new int[] {metrics.widthPixels, metrics.heightPixels};
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return new int[] {size.x, size.y};
    }
}
