/*
 * Adapts either a DoubleMapper or an InterpolatorHolder to the Android Interpolator interface,
 * chosen by a type code. Types 0 to 2 narrow the mapper's double result to float; any other type
 * delegates to the held interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorAdapter implements Interpolator {
    public final byte type;
    public final Object target;

    public InterpolatorAdapter(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final float getInterpolation(float f) {
        switch (this.type) {
            case 0:
                return (float) ((DoubleMapper) this.target).evaluate(f);
            case 1:
                return (float) ((DoubleMapper) this.target).evaluate(f);
            case 2:
                return (float) ((DoubleMapper) this.target).evaluate(f);
            default:
                return ((InterpolatorHolder) this.target).interpolator.getInterpolation(f);
        }
    }
}
