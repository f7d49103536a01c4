/*
 * Calls hidden View operations through helper classes. Each operation has a static flag that the
 * first NoSuchMethodError turns off, so every later call, on any instance, skips it silently. On
 * API 28, view flags are set instead by reflection on the mViewFlags field, which is looked up
 * only once.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewCompatImpl extends Sink {
    public static boolean canUseSetViewFlags = true;
    public static boolean canUseGroupMatrix = true;
    public static boolean canUseSetFrame = true;
    public static boolean canUseSetMatrix = true;

    public void setFrameCompat(View view, int left, int top, int right, int bottom) {
        if (canUseSetFrame) {
            try {
                ViewFrameApi.setFrame(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                canUseSetFrame = false;
            }
        }

    }

    public void setViewFlagsCompat(View view, int flags) {
        if (Build.VERSION.SDK_INT == 28) {
            if (!viewFlagsFieldFetched) {
                try {
                    viewFlagsField = View.class.getDeclaredField("mViewFlags");
                    viewFlagsField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                }

                // Marked as fetched even when the lookup failed; the field then stays null and
                // later calls do nothing.
                viewFlagsFieldFetched = true;
            }

            Field field = viewFlagsField;
            if (field != null) {
                try {
                    int current = field.getInt(view);
                    // The mask -13 keeps every bit except those worth 4 and 8, then ORs in flags.
                    // Example: current 13 (1101) & -13 = 1, and with flags 4 the result is 5. An
                    // IllegalAccessException leaves the value unchanged.
                    viewFlagsField.setInt(view, current & -13 | flags);
                } catch (IllegalAccessException e) {
                }
            }
        } else if (canUseSetViewFlags) {
            try {
                ViewFlagsApi.setVisibilityFlags(view, flags);
            } catch (NoSuchMethodError e) {
                canUseSetViewFlags = false;
            }
        }

    }

    public void setViewMatrixCompat(View view, Matrix matrix) {
        if (canUseSetMatrix) {
            try {
                ViewMatrixApi.applyViewMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                canUseSetMatrix = false;
            }
        }

    }

    public void setGroupMatrixCompat(ViewGroup group, Matrix matrix) {
        if (canUseGroupMatrix) {
            try {
                ViewMatrixApi.applyGroupMatrix(group, matrix);
            } catch (NoSuchMethodError e) {
                canUseGroupMatrix = false;
            }
        }

    }
}
