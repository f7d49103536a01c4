/*
 * Animates between two Matrix values by interpolating each of their nine entries by the animation
 * fraction. Each call also stores the current fraction in the shared holder.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final AnimationHolder holder;
    // The returned matrix is reused between calls.
    public final float[] startValues, endValues;
    public final Matrix result;
    public MatrixEvaluator(AnimationHolder holder) {
        this.holder = holder;
        // The scratch arrays are reused on every call as well, so one instance cannot serve two
        // evaluations at the same time.
        startValues = new float[9];
        endValues = new float[9];
        result = new Matrix();
    }
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        final Matrix start = (Matrix) startValue;
        final Matrix end = (Matrix) endValue;
        holder.fraction = fraction;
        final float[] startValues = this.startValues;
        start.getValues(startValues);
        final float[] endValues = this.endValues;
        end.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            final float startValue1 = startValues[i];
            // Each interpolated entry overwrites endValues in place, and that array then feeds
            // setValues. The end matrix itself is untouched, since getValues copied its entries
            // out.
            endValues[i] = MathUtils.interpolate(endValues[i], startValue1, fraction,startValue1);
        }
        final Matrix result = this.result;
        result.setValues(endValues);
        return result;
    }
}
