/*
 * Pushes valueAt(progress) to a view: a MotionLayout through its setProgress, any other view
 * through a public setProgress(float) found by reflection.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProgressViewUpdater extends ProgressCurve {
    public boolean setProgressUnsupported;

    @Override
    public final void applyProgress(View view, float progress) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(valueAt(progress));
            return;
        }
        // Once any view lacks the method, the flag stays set, so later calls skip reflection even
        // for other view classes.
        if (!this.setProgressUnsupported) {
            Method method = null;
            try {
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException unused) {
                this.setProgressUnsupported = true;
            }
            if (method != null) {
                try {
                    // Access and invocation failures are ignored, and the method is looked up
                    // again on every call.
                    method.invoke(view, valueAt(progress));
                } catch (IllegalAccessException unused2) {
                } catch (InvocationTargetException unused3) {
                }
            }
        }
    }
}
