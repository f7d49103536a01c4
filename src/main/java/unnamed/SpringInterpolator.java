/*
 * Interpolator that delegates progress and interpolation to a current motion curve. setup points
 * that curve at its single SpringState after configuring it from start and end values.
 */
package unnamed;

public final class SpringInterpolator extends InterpolatorBase {
    public AnimationCallback animationCallback;
    public final SpringState springState = new SpringState();
    public MotionCurve current;

    public SpringInterpolator() {
        this.springState.reversed = false;
        this.current = this.springState;
    }

    @Override
    public float getProgress() {
        return this.current.getProgress();
    }

    public void setup(float start, float end, float damping, float stiffness,
                      float duration, float mass) {
        this.current = this.springState;
        this.springState.startValue = start;
        // Direction is normalized: for start 10 and end 4, the state is marked reversed, gets a
        // distance of 6 and a negated damping.
        this.springState.reversed = start > end;
        if (this.springState.reversed) {
            // configure takes damping, distance, duration, mass and stiffness, an order that
            // differs from setup's parameter order.
            this.springState.configure(-damping, start - end, duration, mass,
                    stiffness);
        } else {
            this.springState.configure(damping, end - start, duration, mass,
                    stiffness);
        }
    }

    @Override
    public float getInterpolation(float input) {
        return this.current.getInterpolation(input);
    }
}
