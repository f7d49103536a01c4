/*
 * Maps one stored x,y pair in place through the Matrix held by an ExtractorOutput2, using that
 * object's float array as scratch space.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * Applies the matrix to the point stored at the given index.
 */
public final class MatrixPointTransform extends MatrixTransformBase {
	public final void transformPoint(ExtractorOutput2 poseMatrix, int index) {
		float x = this.values[index];
		float y = this.values[index + 1];
		// Only the first two floats of the scratch array are used and overwritten.
		float[] points = (float[]) poseMatrix.points;
		points[0] = x;
		points[1] = y;
		Matrix m = (Matrix) poseMatrix.matrix;
		m.mapPoints(points);
		// The mapped pair goes through PackedOffsets.pack; x is read back from the high 32 bits
		// and y from the low 32.
		long res = PackedOffsets.pack(points[0], points[1]);
		this.values[index] = Float.intBitsToFloat((int) (res >> 32));
		this.values[index + 1] = Float.intBitsToFloat((int) (res & 0xffffffffL));
	}

	public MatrixPointTransform(float[] values) {
		super(values);
	}
}
