/*
 * Measures the turn, around the stored point (x, y), from a transform's start point to its current
 * point. The difference of the two angles is wrapped with floorMod by TwoPi.
 */
package unnamed;

public final class AngleCalculator {
    public float x;
    public float y;

    public AngleCalculator(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float angleTo(MatrixTransformBase transform) {
        float dest = FloatMathKt.angleOf(transform.currentX() - x, transform.currentY() - y);
        float src = FloatMathKt.angleOf(transform.startPoint[0] - x, transform.startPoint[1] - y);
        float result = FloatMathKt.floorMod(dest - src, FloatMathKt.TwoPi);
        // A result within 1e-4 of TwoPi is returned as 0, so a nearly full wrap counts as no turn.
        if (result > FloatMathKt.TwoPi - 1e-4f) {
            return 0.0f;
        }
        return result;
    }

    /**
     * The no-argument constructor leaves x and y at 0.
     */
    public AngleCalculator() {}
}
