/*
 * Stores one keyframe of an animated view: its bounds, visual properties, easing and custom
 * attributes. setupFrom copies these from a ConstraintLayoutConstraint, and setBounds sets the
 * rectangle. setRelativeTo turns x and y into a radius and an angle around a parent, and
 * getPosition reverses this to give the view's center, after letting interpolated values override
 * x, y, width and height. States sort by sortKey.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;

public final class MotionState implements Comparable {
    public static final String[] ATTRIBUTE_NAMES =
            new String[]{"position", "x", "y", "width", "height", "pathRotate"};
    public float x;
    public float y;
    public float width;
    public float height;
    public float alpha;
    public float elevation;
    public float rotation;

    public int visibility;
    public DoubleMapper easing;
    public int transitionType;
    public int transitionTarget;
    public float sortKey;

    public KeyframeEvaluator2 parent;

    public LinkedHashMap customAttributes;
    public int attributeCount;
    public double[] solvedValues;
    public double[] deltaValues;

    public MotionState() {
        this.visibility = 0;
        // NaN marks elevation and rotation as unset; setRelativeTo tests rotation for NaN to
        // choose how it derives the angle.
        this.elevation = Float.NaN;
        this.transitionType = -1;
        this.transitionTarget = -1;
        this.rotation = Float.NaN;
        this.parent = null;
        this.customAttributes = new LinkedHashMap<>();
        this.attributeCount = 0;
        this.solvedValues = new double[18];
        this.deltaValues = new double[18];
    }

    // Leaves every field at its default value.
    public MotionState(int i) {}

    /**
     * Takes x, y, width or height from values wherever types holds code 1, 2, 3 or 4, and writes x
     * + width·t and y + height·u into out. With x 10, width 20 and t 0.5, out[0] is 20. Other
     * codes are ignored, and values with no code stay 0.
     */
    public static void computeCurvePoint(
            float t, float u, float[] out, int[] types, double[] values, double[] derivatives) {
        float x = 0.0f;
        float y = 0.0f;
        float width = 0.0f;
        float height = 0.0f;
        for (int i = 0; i < types.length; i++) {
            float value = (float) values[i];
            double derivativeValue = derivatives[i];
            switch (types[i]) {
                case 1:
                    x = value;
                    break;
                case 2:
                    y = value;
                    break;
                case 3:
                    width = value;
                    break;
                case 4:
                    height = value;
                    break;
            }
        }
        float left = x - ((0.0f * width) / 2.0f);
        float top = y - ((0.0f * height) / 2.0f);
        out[0] =
                (left * (1.0f - t))
                        + (((1.0f * width) + left) * t)
                        + (0.0f * (1.0f - t))
                        + (0.0f * t);
        out[1] =
                (top * (1.0f - u))
                        + (((1.0f * height) + top) * u)
                        + (0.0f * (1.0f - u))
                        + (0.0f * u);
    }

    /**
     * Values within 1e-6 count as equal, and so do two NaNs; exactly one NaN counts as a
     * difference, so 1.0 against NaN gives true.
     */
    public static boolean isDifferent(float current, float dest) {
        boolean nanCur = Float.isNaN(current);
        boolean nanDest = Float.isNaN(dest);
        if (!nanCur && !nanDest) {
            return Math.abs(current - dest) > 1.0E-6f;
        }
        return nanCur != nanDest;
    }

    /**
     * Writes the center, x + width/2 and y + height/2, to out[offset] and out[offset+1]; with no
     * parent, x 10 and width 20 give 20. out needs room for two entries from offset.
     */
    public final void getPosition(double time, int[] types, double[] values, float[] out, int offset) {
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;
        for (int i = 0; i < types.length; i++) {
            float value = (float) values[i];
            switch (types[i]) {
                case 1 -> x = value;
                case 2 -> y = value;
                case 3 -> width = value;
                case 4 -> height = value;
            }
        }
        KeyframeEvaluator2 keyCycle = this.parent;
        if (keyCycle != null) {
            float[] position = new float[2];
            float[] velocity = new float[2];
            keyCycle.getCenter(time, position, velocity);
            float extraX = position[0];
            float extraY = position[1];
            // x and y hold a radius and an angle around the parent's center
            double radius = x;
            double cos = Math.cos(y);
            double sin = Math.sin(y);
            // The result is the parent's center plus (radius·sin angle, −radius·cos angle), so
            // angle 0 lies straight above the center; the halves of width and height taken off
            // here are added back at the end.
            x = (float) ((((radius * sin) + extraX) - (width / 2.0f)) + 0.0f);
            y = (float) ((extraY - (radius * cos)) - (height / 2.0f));
        }
        out[offset] = x + (width / 2.0f) + 0.0f;
        out[offset + 1] = y + (height / 2.0f) + 0.0f;
    }

    public final void setupFrom(ConstraintLayoutConstraint constraint) {
        this.easing = DoubleMapper.create(constraint.data.easing);
        ConstraintData property = constraint.data;
        this.transitionType = property.transitionType;
        this.transitionTarget = property.transitionTarget;
        this.elevation = property.elevation;
        this.visibility = property.visibility;
        ConstraintMath math = constraint.math;
        this.rotation = math.rotation;
        for (String str : (Set<String>) constraint.customAttributes.keySet()) {
            Spline constraintAttribute = (Spline) constraint.customAttributes.get(str);
            if (constraintAttribute != null) {
                int ordinal = ListUtils.ordinalOf(constraintAttribute.type);
                // Null entries and attributes whose type has ordinal 4, 5 or 7 are not copied.
                if (ordinal != 4 && ordinal != 5 && ordinal != 7) {
                    this.customAttributes.put(str, constraintAttribute);
                }
            }
        }
    }

    public final void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Stores in x the distance between this center and oldState's center. Stores in y the
     * direction of that offset plus π/2, or the rotation in radians when rotation is set. For an
     * offset of (3, 4), x becomes 5 and y becomes atan2(4, 3) + π/2, which getPosition turns back
     * into (3, 4) from the parent's center.
     */
    public final void setRelativeTo(KeyframeEvaluator2 keyCycle, MotionState oldState) {
        double dx = this.x + (this.width / 2.0f) - oldState.x - (oldState.width / 2.0f);
        double dy = this.y + (this.height / 2.0f) - oldState.y - (oldState.height / 2.0f);
        this.parent = keyCycle;
        this.x = (float) Math.hypot(dy, dx);
        if (Float.isNaN(this.rotation)) {
            this.y = (float) (Math.atan2(dy, dx) + 1.5707963267948966d);
        } else {
            this.y = (float) Math.toRadians(this.rotation);
        }
    }

    @Override
    public final int compareTo(Object obj) {
        // Float.compare places a NaN sortKey after every other value.
        return Float.compare(this.sortKey, ((MotionState) obj).sortKey);
    }
}
