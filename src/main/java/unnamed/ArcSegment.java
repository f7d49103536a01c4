/*
 * Models a quarter-ellipse motion segment. update maps a time to an eased progress through a
 * lookup table, turns that progress into an angle between 0 and PI/2, and caches the angle's sine
 * and cosine. offsetX, offsetY, velocityX and velocityY all read that cached pair, so update must
 * run before them. valueAt and valueAtSecond separately interpolate two value pairs linearly over
 * the same time range.
 */
package unnamed;

public final class ArcSegment {
    public static final double[] TABLE = new double[91];

    public double speed;
    public double centerY;
    public double centerX;
    public double radiusX;
    public double radiusY;
    public double startPos;
    public double endValue;
    public double startValue;
    public double endValueR;
    public double startValueR;
    public boolean reversed;
    public double[] table;
    public double sinAngle;
    public double cosAngle;
    public double rangeEnd;
    public boolean enabled;
    public double scale;
    public double extra;

    /**
     * Linear interpolation with factor 0 at startPos and 1 at startPos + 1/scale. For example,
     * startPos 2, scale 0.5 and val 3 give factor 0.5, which is midway between startValue and
     * endValue. The factor is not clamped, so times outside the range extrapolate.
     */
    public final double valueAt(double val) {
        double factor = (val - startPos) * scale;
        double start = startValue;
        return (endValue - start) * factor + start;
    }

    public final double valueAtSecond(double val) {
        double factor = (val - startPos) * scale;
        double start = startValueR;
        return (endValueR - start) * factor + start;
    }

    /**
     * Returns the tangent direction of the ellipse scaled to length speed. When both terms are
     * zero, len is 0 and the result is not finite.
     */
    public final double velocityX() {
        double cVal = radiusX * cosAngle;
        double sVal = -radiusY * sinAngle;
        double len = Math.hypot(cVal, sVal);
        double mult = speed / len;
        return reversed ? -cVal * mult : cVal * mult;
    }

    public final double velocityY() {
        double cVal = radiusX * cosAngle;
        double sVal = -radiusY * sinAngle;
        double len = Math.hypot(cVal, sVal);
        double mult = speed / len;
        return reversed ? -sVal * mult : sVal * mult;
    }

    public final double offsetX() {
        return (radiusX * sinAngle) + centerX;
    }

    public final double offsetY() {
        return (radiusY * cosAngle) + centerY;
    }

    public final void update(double time) {
        // A reversed segment measures time back from rangeEnd, so the table is read backwards.
        double t = reversed ? (rangeEnd - time) : (time - startPos);
        t *= scale;

        double lookup = 0.0;
        // Clamps progress so that t at or below 0 gives 0 and t at or above 1 gives 1, which keeps
        // i+1 inside the table.
        if (!(t <= 0.0)) {
            if (t >= 1.0) {
                lookup = 1.0;
            } else {
                double[] tbl = table;
                // For example, with 91 entries and t 0.505, idx is 45.45, so the result is tbl[45]
                // moved 45% of the way toward tbl[46].
                double idx = t * (tbl.length - 1);
                int i = (int) idx;
                double diff = idx - i;
                lookup = tbl[i] + (tbl[i+1] - tbl[i]) * diff;
            }
        }

        double rad = lookup * 1.5707963267948966; // PI/2
        sinAngle = Math.sin(rad);
        cosAngle = Math.cos(rad);
    }
}
