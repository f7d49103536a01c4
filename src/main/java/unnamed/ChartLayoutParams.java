/*
 * Layout parameters that add per-child placement and transform values (position, size, weight,
 * scale, pivot, rotation, alpha, elevation and a fixed flag) to the constraint layout parameters.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class ChartLayoutParams extends ConstraintLayoutParams {
    public boolean fixed;
    public float x;
    public float y;
    public float width;
    public float height;
    public float weight;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float alpha;
    public float elevation;

    public ChartLayoutParams(Context context, AttributeSet atts) {
        super(context, atts);
    }

    /**
     * The superclass gets -2 by -2. Weight and both scales are set to 1, fixed is false and the
     * rest are 0. The attribute-based constructor sets none of these fields, so there weight and
     * the scales stay at the Java default of 0.
     */
    public ChartLayoutParams() {
        super(-2, -2);
        this.weight = 1.0f;
        this.fixed = false;
        this.x = 0.0f;
        this.y = 0.0f;
        this.width = 0.0f;
        this.height = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        this.rotation = 0.0f;
        this.alpha = 0.0f;
        this.elevation = 0.0f;
    }
}
