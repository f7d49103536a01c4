/*
 * Combines two separate animatable dimensions, one for x and one for y, into one animatable point.
 * It is static only when both parts are static, builds a point animation from the two per-axis
 * animations, and keeps no keyframe list of its own.
 */
package unnamed;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final AnimatableDimension xValue;
    public final AnimatableDimension yValue;

    public AnimatableSplitDimensionPathValue(AnimatableDimension x, AnimatableDimension y) {
        this.xValue = x;
        this.yValue = y;
    }

    @Override
    public final boolean isStatic() {
        return this.xValue.isStatic() && this.yValue.isStatic();
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        return new SplitPointAnimation(this.xValue.createAnimation(), this.yValue.createAnimation());
    }

    @Override
    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
