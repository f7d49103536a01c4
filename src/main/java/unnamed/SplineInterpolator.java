/*
 * Extends ConstraintLayout's CurveFit, with positions as the knots and one row of values per knot.
 * evaluate and derivative read only the first column, while fillDouble and fillFloat fill every
 * column. For points past either end, those two methods use slopeBuffer as scratch space that
 * computeSlopes fills. positions must be strictly ascending, since equal neighbours divide by
 * zero, and values needs one row per knot.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

// Piecewise-linear interpolation of the value rows over ascending positions;
// outside the covered range the first and last segments are extended linearly.
public final class SplineInterpolator extends CurveFit {

    /**
     * Scratch slopes for fillDouble and fillFloat. It is not allocated here, so it must be set, at
     * least as long as a row, before those methods run.
     */
    public double[] slopeBuffer;

    /**
     * Knot positions, searched from the start for the segment that holds a point.
     */
    public double[] positions;

    /**
     * values[i] holds the value of every dimension at positions[i].
     */
    public double[][] values;

    @Override
    public final double[] getKnots() {
        return positions;
    }

    /**
     * Writes the slope of every dimension on the segment holding bv, clamped to the knot range,
     * into mSlopeTmp1. For example, knots 0 and 2 with values 1 and 5 give a slope of 2.
     */
    @Override
    public final void computeSlopes(double[] mSlopeTmp1, double bv) {
        double[] x = positions;
        int count = x.length;
        double[][] y = values;
        int dims = y[0].length;

        double v = (bv <= x[0]) ? x[0] : ((bv >= x[count - 1]) ? x[count - 1] : bv);

        for (int i = 0; i < count - 1; i++) {
            // The first segment whose right knot is at or past v wins, so a point exactly on an
            // inner knot takes the slope of the segment to its left.
            if (v <= x[i + 1]) {
                double h = x[i + 1] - x[i];

                for (int n = 0; n < dims; n++) {
                    double prev = y[i][n];
                    mSlopeTmp1[n] = (y[i + 1][n] - prev) / h;
                }
                break;
            }
        }
    }

    /**
     * Beyond either end, the value is extended linearly from the end knot using derivative. With
     * knots 0 and 2 holding 1 and 5, position 3 gives 5 + (3 - 2) * 2 = 7.
     */
    @Override
    public final double evaluate(double localPos) {
        double[][] y = values;
        double[] x = positions;
        int dim = x.length;
        if (localPos <= x[0]) {
            return y[0][0] + (localPos - x[0]) * derivative(x[0]);
        }
        if (localPos >= x[dim - 1]) {
            int last = dim - 1;
            return y[last][0] + (localPos - x[last]) * derivative(x[last]);
        }
        for (int j = 0; j < dim - 1; j++) {
            if (localPos == x[j]) {
                return y[j][0];
            }
            if (localPos < x[j + 1]) {
                // Fraction of the way across the segment; position 0.5 on [0, 2] gives weight 0.25
                // and value 1 * 0.75 + 5 * 0.25 = 2.
                double weight = localPos - x[j];
                weight /= x[j + 1] - x[j];
                return y[j][0] * (1 - weight) + y[j + 1][0] * weight;
            }
        }
        // Reached when no segment matched, for example with a NaN position.
        return 0;
    }

    /**
     * Same scheme as fillDouble, with each result narrowed to float.
     */
    @Override
    public final void fillFloat(double v, float[] out) {
        double[] pi = slopeBuffer;
        double[] objects = positions;
        int bold = objects.length;
        double[][] m = values;
        int i = m[0].length;

        if (v <= objects[0]) {
            computeSlopes(pi, objects[0]);

            for (int k = 0; k < i; k++) {
                double valT = m[0][k];
                out[k] = (float) (valT + (v - objects[0]) * pi[k]);
            }
        } else if (v >= objects[bold - 1]) {
            int cLastKnot = bold - 1;
            double bnk = objects[cLastKnot];
            computeSlopes(pi, bnk);

            for (int k = 0; k < i; k++) {
                double valT = m[cLastKnot][k];
                out[k] = (float) (valT + (v - objects[cLastKnot]) * pi[k]);
            }
        } else {
            for (int k = 0; k < bold - 1; k++) {
                // An exact knot hit copies that row; the check that follows then recomputes the
                // same values with weight 0 and returns.
                if (v == objects[k]) {
                    for (int j = 0; j < i; j++) {
                        out[j] = (float) m[k][j];
                    }
                }
                if (v < objects[k + 1]) {
                    double yv = v - objects[k];
                    yv /= objects[k + 1] - objects[k];
                    for (int j = 0; j < i; j++) {
                        double jP = m[k][j];
                        out[j] = (float) (m[k + 1][j] * yv + jP * (1.0 - yv));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Positions outside the knots are clamped to the end segments, so the slope stays constant
     * beyond the range.
     */
    @Override
    public final double derivative(double localPos) {
        double[] x = positions;
        int dim = x.length;
        double[][] y = values;
        if (localPos < x[0]) {
            localPos = x[0];
        } else if (localPos >= x[dim - 1]) {
            localPos = x[dim - 1];
        }

        for (int i = 0; i < dim - 1; i++) {
            if (localPos <= x[i + 1]) {
                double th = x[i + 1] - x[i];
                double d = y[i + 1][0] - y[i][0];
                return d / th;
            }
        }
        return 0;
    }

    /**
     * Inside the knots, each column is interpolated linearly; outside, each column is extended
     * from the end knot by the end segment's slope. With knots 0 and 2 holding 1 and 5, v = -1
     * gives 1 + (-1) * 2 = -1.
     */
    @Override
    public final void fillDouble(double[] out, double v) {
        double[] Value = slopeBuffer;
        double[] pi1 = positions;
        int lv = pi1.length;
        double[][] x2 = values;
        int v2 = x2[0].length;

        if (v <= pi1[0]) {
            computeSlopes(Value, pi1[0]);

            for (int i = 0; i < v2; i++) {
                double srcValue = x2[0][i];
                double diff = v - pi1[0];
                out[i] = srcValue + diff * Value[i];
            }
        } else if (v >= pi1[lv - 1]) {
            int i = lv - 1;
            double last = pi1[i];
            computeSlopes(Value, last);

            for (int lastInputValue = 0; lastInputValue < v2; lastInputValue++) {
                double srcValue = x2[i][lastInputValue];
                double diff = v - pi1[i];
                out[lastInputValue] = srcValue + diff * Value[lastInputValue];
            }
        } else {
            for (int j = 0; j < lv - 1; j++) {
                if (v == pi1[j]) {
                    for (int i = 0; i < v2; i++) {
                        out[i] = x2[j][i];
                    }
                }

                // t is the fraction across the segment, and each column blends its two knot values
                // by t.
                if (v < pi1[j + 1]) {
                    double t = v - pi1[j];
                    double h = pi1[j + 1] - pi1[j];
                    t /= h;

                    for (int i = 0; i < v2; i++) {
                        double prevValue = x2[j][i];
                        double nextValue = x2[j + 1][i];
                        double currValue = nextValue * t + prevValue * (1 - t);
                        out[i] = currValue;
                    }
                    return;
                }
            }
        }
    }
}
