/*
 * Base for indicator renderers: subclasses implement the center, frame, tick and reset steps and
 * may override the overlay and default size hooks. It supplies a reusable matrix, two paths and a
 * PathMeasure bound to path, plus shared geometry helpers.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

public abstract class PathRenderer {
    public final IndicatorConfig host;
    public final Matrix matrix;
    public final Path path = new Path();
    public final Path outPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure(this.path, false);

    public PathRenderer(IndicatorConfig indicatorConfig) {
        this.host = indicatorConfig;
        this.matrix = new Matrix();
    }

    public abstract void drawCenter(Canvas canvas, Paint paint, RenderParams renderParams, int i);

    public abstract void drawFrame(Canvas canvas, Rect rect, float f, boolean z, boolean z2);

    public void drawOverlay(int i, int i2, Canvas canvas, Paint paint) {
    }

    public abstract void drawTicks(Canvas canvas, Paint paint, float f, float f2, int i, int i2, int i3);

    public int getDefaultSize() {
        return -1;
    }

    public int measureExtent() {
        IndicatorConfig indicatorConfig = this.host;
        // Expects the host to be a LinearConfig; any other IndicatorConfig throws
        // ClassCastException. E.g. inset 4 and thickness 10 give 18.
        return (((LinearConfig) indicatorConfig).inset * 2) + ((LinearConfig) indicatorConfig).thickness;
    }

    public abstract void reset();

    public static float angleDegrees(float[] vector) {
        // atan2(y, x) in degrees, from -180 to 180; e.g. {0, 1} gives 90.
        return (float) Math.toDegrees(Math.atan2(vector[1], vector[0]));
    }
}
