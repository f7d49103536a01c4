/*
 * Animator evaluator for eight-float arrays: each call allocates a new array whose component i is
 * Interpolation.lerp of start[i] and end[i] at fraction t.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float t, Object start, Object end) {
        float[] p0 = (float[]) start;
        float[] p1 = (float[]) end;
        // Both inputs need at least eight elements or indexing throws
        // ArrayIndexOutOfBoundsException; elements past the eighth are ignored.
        return new float[] {
                Interpolation.lerp(p0[0], p1[0], t),
                Interpolation.lerp(p0[1], p1[1], t),
                Interpolation.lerp(p0[2], p1[2], t),
                Interpolation.lerp(p0[3], p1[3], t),
                Interpolation.lerp(p0[4], p1[4], t),
                Interpolation.lerp(p0[5], p1[5], t),
                Interpolation.lerp(p0[6], p1[6], t),
                Interpolation.lerp(p0[7], p1[7], t)
        };
    }
}
