/*
 * Contract for a curve that reports its progress, whether it has finished, and interpolated
 * values.
 */
package unnamed;

public interface MotionCurve {
    float getProgress();

    boolean isFinished();

    float getInterpolation(float f);
}
