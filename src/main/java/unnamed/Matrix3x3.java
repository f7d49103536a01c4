/*
 * A 3x3 matrix of doubles stored row-major in nine slots. It supports multiplying a Vector3 and
 * gives value-based equality and hashing.
 */
package unnamed;

import java.util.Arrays;

public final class Matrix3x3 {
    public final double[] values;

    /**
     * The caller's array is kept as is, not copied, so later writes to it change this matrix.
     */
    public Matrix3x3(double... l2) {
        if (l2.length != 9) {
            Preconditions.illegalArgument("requires 9 values");
            throw null;
        }
        this.values = l2;
    }

    /**
     * All nine values start at 0.0.
     */
    public Matrix3x3() {
        this.values = new double[9];
    }

    /**
     * Computes row · vec for each row, using values[row*3+col]. Example: the identity matrix maps
     * (2, 3, 4) to (2, 3, 4); row 0 gives 1*2 + 0*3 + 0*4 = 2.
     */
    public final Vector3 transform(Vector3 vec) {
        double[] vecValues = {vec.x, vec.y, vec.z};
        double[] result = new double[3];
        for (int row = 0; row < 3; row++) {
            double value = 0.0d;
            for (int col = 0; col < 3; col++) {
                if (row < 0 || row > 2 || col < 0 || col > 2) {
                    Preconditions.illegalArgument(Gravity2.concat("row/column out of range: ", row, col, ":"));
                    return null;
                }
                value += this.values[row * 3 + col] * vecValues[col];
            }
            result[row] = value;
        }
        return new Vector3(result);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Matrix3x3)) {
            return false;
        }
        // Arrays.equals compares doubles as Double.equals does, so NaN equals NaN while 0.0 and
        // -0.0 differ.
        return Arrays.equals(this.values, ((Matrix3x3) obj).values);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(this.values);
    }

    /**
     * For the identity matrix this yields "[[1.0, 0.0, 0.0], [0.0, 1.0, 0.0], [0.0, 0.0, 1.0]]".
     */
    @Override // java.lang.Object
    public final String toString() {
        StringBuilder append = new StringBuilder("[");
        for (int i = 0; i < 9; i++) {
            if (i % 3 == 0) {
                append.append('[');
            }
            append.append(this.values[i]);
            if (i % 3 == 2) {
                append.append(']');
            }
            if (i < 8) {
                append.append(", ");
            }
        }
        return append.append(']').toString();
    }
}
