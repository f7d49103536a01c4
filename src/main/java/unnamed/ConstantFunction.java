/*
 * A curve that ignores its input t: every evaluation hands back the stored values unchanged, and
 * the reset writes zeros for as many slots as values holds. Callers must size their output arrays
 * to at least values.length.
 */
package unnamed;

public final class ConstantFunction
extends CurveModel {
    public double value;
    public double[] values;

    @Override
    public final double evaluate(double t) {
        // Only the first component is returned, whatever t is.
        return this.values[0];
    }

    @Override
    public final void copyValues(double[] out, double t) {
        double[] source = this.values;
        System.arraycopy(source, 0, out, 0, source.length);
    }

    @Override
    public final double[] getSnapshot() {
        double[] snapshot = new double[1];
        snapshot[0] = this.value;
        return snapshot;
    }

    /**
     * Zeroes the first values.length slots of out; out must be at least that long or this throws.
     */
    @Override
    public final void resetState(double[] out, double t) {
        for (int i = 0; i < this.values.length; ++i) {
            out[i] = 0.0;
        }
    }

    @Override
    public final void toFloats(double t, float[] out) {
        int n = 0;
        while (n < this.values.length) {
            out[n] = (float)this.values[n];
            ++n;
        }
    }
}
