/*
 * A keyframed oscillating attribute. setup fits one curve through all splines, and update samples
 * it at a progress value, advances a wave phase with elapsed time, and writes the result to the
 * view through the first spline.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class ValueAttribute extends BaseAttribute {
    public String propertyName;
    public SparseArray customValues;
    public SparseArray splines;
    public float[] values;

    @Override
    public final boolean update(float f, long j, ViewValueMap viewValueMap, View view) {
        this.curveFit.evaluate(f, this.values);
        float[] current = this.values;
        // The last two slots hold frequency and offset, taken from customValues in setup.
        float frequency = current[current.length - 2];
        float offset = current[current.length - 1];
        // Elapsed nanoseconds since the previous update, stored in lastTime below.
        long nanoTime = j - this.lastTime;
        // The first update seeds the phase from the view's current property value, or 0 if that is
        // NaN.
        if (Float.isNaN(this.cachedValue)) {
            float value = viewValueMap.getValue(view, this.propertyName);
            this.cachedValue = value;
            if (Float.isNaN(value)) {
                this.cachedValue = 0.0f;
            }
        }
        // advance the phase by the elapsed time and wrap it into [0, 1)
        float phase = (float) ((nanoTime * 1.0E-9d * frequency + this.cachedValue) % 1.0d);
        // With phase 0.25, 100,000,000 ns elapsed and frequency 2, the new phase is 0.25 + 0.2 =
        // 0.45.
        this.cachedValue = phase;
        this.lastTime = j;
        float curveValue = getCurveValue(phase);
        this.changed = false;
        for (int i = 0; i < this.output.length; i++) {
            boolean wasChanged = this.changed;
            float[] amplitudes = this.values;
            // The change flag becomes true if any amplitude is nonzero.
            this.changed = wasChanged | (amplitudes[i] != 0.0f);
            // Each output is the wave value scaled by its amplitude plus the shared offset.
            this.output[i] = (curveValue * amplitudes[i]) + offset;
        }
        MathUtils.applyValues((Spline) this.splines.valueAt(0), view, this.output);
        // A nonzero frequency forces a true result, so the oscillation keeps being updated.
        if (frequency != 0.0f) {
            this.changed = true;
        }
        return this.changed;
    }

    @Override
    public final void setCustomFloat(float f, float f2, float f3, int i, int i2) {
        // This attribute type does not accept custom-float keyframes.
        throw new RuntimeException("Wrong call for custom attribute");
    }

    @Override
    public final void setup(int i) {
        int keyAt;
        SparseArray sparseArray = this.splines;
        int size = sparseArray.size();
        int valueCount = ((Spline) this.splines.valueAt(0)).getValueCount();
        double[] positions = new double[size];
        // Two extra slots after the spline values hold frequency and offset.
        this.values = new float[valueCount + 2];
        this.output = new float[valueCount];
        double[][] points = (double[][]) Array.newInstance(double.class, size, valueCount + 2);
        for (int i2 = 0; i2 < size; i2++) {
            keyAt = sparseArray.keyAt(i2);
            Spline spline = (Spline) sparseArray.valueAt(i2);
            float[] custom = (float[]) this.customValues.valueAt(i2);
            // Keys are percentages, so a key of 50 becomes position 0.5.
            positions[i2] = keyAt * 0.01d;
            spline.readValues(this.values);
            for (int i3 = 0; i3 < this.values.length; i3++) {
                // All valueCount + 2 entries are copied first, then the last two are overwritten
                // from the custom pair.
                points[i2][i3] = this.values[i3];
            }
            points[i2][valueCount] = custom[0];
            points[i2][valueCount + 1] = custom[1];
        }
        // The int argument is passed through as the curve type.
        this.curveFit = CurveFit.create(i, positions, points);
    }
}
