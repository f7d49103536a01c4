/*
 * Collects integer key positions with float values and builds a CurveInterpolator from them, so a
 * value can be read at any fraction. Points go in through addPoint. computeCurveFit sorts both
 * arrays together and builds the fit, and getValue reads from that fit, so a fit must exist first.
 * applyValue does nothing in this class.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.Arrays;

public abstract class KeyFrameSet {
    public int count;
    public String label;
    public CurveInterpolator curveFit;
    public int[] keyPositions = new int[10];
    public float[] keyValues = new float[10];

    /**
     * Stores value f at position i and doubles both arrays when full; for example, adding an 11th
     * point grows them from 10 to 20.
     */
    public void addPoint(float f, int i) {
        int[] iArr = this.keyPositions;
        if (iArr.length < this.count + 1) {
            this.keyPositions = Arrays.copyOf(iArr, iArr.length * 2);
            float[] fArr = this.keyValues;
            this.keyValues = Arrays.copyOf(fArr, fArr.length * 2);
        }
        int[] iArr2 = this.keyPositions;
        int i2 = this.count;
        iArr2[i2] = i;
        this.keyValues[i2] = f;
        this.count = i2 + 1;
    }

    public void applyValue(View view, float f) {
    }

    public final float getValue(float f) {
        return (float) this.curveFit.evaluate(f);
    }

    /**
     * Lists the label followed by "[position , value] " per point, with values formatted by ##.##;
     * for example, 2.0 prints as 2.
     */
    @Override
    public final String toString() {
        String str = this.label;
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        for (int i = 0; i < this.count; i++) {
            str = str + "[" + this.keyPositions[i] + " , " + decimalFormat.format(this.keyValues[i]) + "] ";
        }
        return str;
    }

    public void computeCurveFit(int i) {
        int i2 = this.count;
        // With no points, curveFit is left unchanged.
        if (i2 == 0) {
            return;
        }
        int[] iArr = this.keyPositions;
        float[] fArr = this.keyValues;
        // Iterative quicksort of the points by position, using an explicit (hi, lo) range stack
        int[] iArr2 = new int[iArr.length + 10];
        iArr2[0] = i2 - 1;
        iArr2[1] = 0;
        int i3 = 2;
        while (i3 > 0) {
            int i4 = i3 - 1;
            int i5 = iArr2[i4];
            int i6 = i3 - 2;
            int i7 = iArr2[i6];
            // Lomuto partition around the range's last element. Smaller-or-equal positions are
            // swapped forward together with their values, the pivot lands at i9, then the left
            // part replaces the popped pair and the right part is pushed.
            if (i5 < i7) {
                int i8 = iArr[i7];
                int i9 = i5;
                for (int i10 = i5; i10 < i7; i10++) {
                    if (iArr[i10] <= i8) {
                        int i11 = iArr[i9];
                        iArr[i9] = iArr[i10];
                        iArr[i10] = i11;
                        float f = fArr[i9];
                        fArr[i9] = fArr[i10];
                        fArr[i10] = f;
                        i9++;
                    }
                }
                int i12 = iArr[i9];
                iArr[i9] = iArr[i7];
                iArr[i7] = i12;
                float f2 = fArr[i9];
                fArr[i9] = fArr[i7];
                fArr[i7] = f2;
                iArr2[i6] = i9 - 1;
                iArr2[i4] = i5;
                int i13 = i3 + 1;
                iArr2[i3] = i7;
                i3 += 2;
                iArr2[i13] = i9 + 1;
            } else {
                i3 = i6;
            }
        }
        int i14 = 1;
        for (int i15 = 1; i15 < this.count; i15++) {
            int[] iArr3 = this.keyPositions;
            if (iArr3[i15 - 1] != iArr3[i15]) {
                i14++;
            }
        }
        double[] dArr = new double[i14];
        double[][] dArr2 = (double[][]) Array.newInstance((Class<?>) double.class, i14, 1);
        int i16 = 0;
        for (int i17 = 0; i17 < this.count; i17++) {
            // Keeps the first point of each run of equal positions and scales positions by 0.01,
            // so 50 becomes 0.5. For example, positions 0, 50, 50, 100 give three points.
            if (i17 <= 0 || (iArr = this.keyPositions)[i17] != iArr[i17 - 1]) {
                dArr[i16] = this.keyPositions[i17] * 0.01d;
                dArr2[i16][0] = this.keyValues[i17];
                i16++;
            }
        }
        this.curveFit = CurveInterpolator.create(i, dArr, dArr2);
    }
}
