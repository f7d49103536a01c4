/*
 * Interpolates Point3D values one component at a time for Android animators, through the shared
 * INSTANCE.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class PointEvaluator implements TypeEvaluator {

    public static final PointEvaluator INSTANCE = new PointEvaluator();

    public final Point3D scratch = new Point3D();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Every call fills and returns the same scratch object, so the next evaluate overwrites
        // each result; callers that keep a value must copy it.
        Point3D ret = scratch;
        Point3D start = (Point3D) startValue;
        Point3D end = (Point3D) endValue;
        ret.x = CurveFit.lerp(start.x, end.x, fraction);
        ret.y = CurveFit.lerp(start.y, end.y, fraction);
        ret.z = CurveFit.lerp(start.z, end.z, fraction);
        return ret;
    }
}
