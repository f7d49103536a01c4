/*
 * Precomputes, from three packed points and an anchor's speed and acceleration, a peak distance
 * that getSpeedAt uses to map a distance to a value ramping from 0 up to the acceleration. The
 * static computeTrajectory separately builds four packed points and returns them as eight floats
 * in a MatrixTransformBase.
 */
package unnamed;

public final class SpeedCurve {
    public final long startPoint;
    public final long midPoint;
    public final long endPoint;
    public final long startDistance;
    public final long endDistance;
    public final float initialSpeed;
    public final float acceleration;
    public final float peakDistance;
    public long cachedValue;

    public SpeedCurve(long start, long mid, long end, AnchorPosition anchor) {
        startPoint = start;
        midPoint = mid;
        endPoint = end;
        startDistance = LogUtil.normalize(LogUtil.subtract(start, mid));
        endDistance = LogUtil.normalize(LogUtil.subtract(end, mid));
        initialSpeed = anchor.initialSpeed;
        acceleration = anchor.acceleration;
        float epsilon = FloatMathKt.EPSILON;
        // Takes the root of 1 minus d squared, where d is the LogUtil.dot of the two normalized
        // directions from the mid point. The peak distance is initialSpeed times (d + 1) divided
        // by that root, and it falls to 0 when the root is at most 0.001 to avoid dividing by
        // almost zero. For example, d = 0 gives a root of 1 and a peak distance equal to
        // initialSpeed.
        float sinVal = (float) Math.sqrt(1.0f - (LogUtil.dot(startDistance, endDistance) * LogUtil.dot(startDistance, endDistance)));
        peakDistance = ((double) sinVal) > 0.001d ? (initialSpeed * (LogUtil.dot(startDistance, endDistance) + 1.0f)) / sinVal : 0.0f;
        cachedValue = PackedOffsets.pack(0.0f, 0.0f);
    }

    public static MatrixTransformBase computeTrajectory(float length, float weight, long from, long to, long anchor, long anchorDir, long center, float radius) {
        long dirFrom = LogUtil.normalize(LogUtil.subtract(to, from));
        long point1 = LogUtil.add(from, LogUtil.scale(LogUtil.scale(dirFrom, length), 1.0f + weight));
        long avg = LogUtil.divide(LogUtil.add(anchor, anchorDir), 2.0f);
        long mixed = PackedOffsets.pack(FloatMathKt.lerp(LogUtil.x(anchor), LogUtil.x(avg), weight), FloatMathKt.lerp(LogUtil.y(anchor), LogUtil.y(avg), weight));
        long point2 = LogUtil.add(center, LogUtil.scale(FloatMathKt.normalizedOffset(LogUtil.x(mixed) - LogUtil.x(center), LogUtil.y(mixed) - LogUtil.y(center)), radius));
        long diff = LogUtil.subtract(point2, center);
        long perp1 = PackedOffsets.pack(-LogUtil.y(diff), LogUtil.x(diff));
        long perp2 = PackedOffsets.pack(-LogUtil.y(perp1), LogUtil.x(perp1));
        float dot = LogUtil.dot(dirFrom, perp2);
        PackedOffsets maybeT = null;
        if (!(Math.abs(dot) < 0.0001f)) {
            float numerator = LogUtil.dot(LogUtil.subtract(point2, to), perp2);
            if (!(Math.abs(dot) < Math.abs(numerator) * 0.0001f)) {
                long point3 = LogUtil.add(to, LogUtil.scale(dirFrom, numerator / dot));
                maybeT = new PackedOffsets(point3);
            }
        }
        // If the line from to along dirFrom crosses the line through point2 across perp2 at a
        // usable ratio, that crossing becomes the third point. When the two lines are near
        // parallel, or the ratio is too large, the anchor is used instead.
        long anchor2 = maybeT != null ? maybeT.packed : anchor;
        // The second point lies one third of the way from point1 to the third point.
        long mid4 = LogUtil.divide(LogUtil.add(point1, LogUtil.scale(anchor2, 2.0f)), 3.0f);
        float[] coords = {LogUtil.x(point1), LogUtil.y(point1), LogUtil.x(mid4), LogUtil.y(mid4), LogUtil.x(anchor2), LogUtil.y(anchor2), LogUtil.x(point2), LogUtil.y(point2)};
        return new MatrixTransformBase(coords);
    }

    public final float getPeakSpeed() {
        return (1.0f + acceleration) * peakDistance;
    }

    /**
     * Returns 0 up to peakDistance, the acceleration beyond the peak speed, and a straight ramp
     * between the two. For example, peakDistance 10 and acceleration 1 give a peak of 20, so a
     * distance of 15 yields 0.5.
     */
    public final float getSpeedAt(float distance) {
        float peakSpeed = getPeakSpeed();
        float a = acceleration;
        if (distance > peakSpeed) {
            return a;
        }
        float d0 = peakDistance;
        if (!(distance > d0)) {
            return 0.0f;
        }
        float peak = getPeakSpeed();
        float range = peak - d0;
        return (distance - peakDistance) * a / range;
    }
}
