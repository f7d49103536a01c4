/*
 * Builds a shape as two lists: segments, which drawTo replays into a Path through a Matrix, and
 * steps, which also record changes of heading. addArc and lineTo first call turnTo so the heading
 * matches the new piece. They then append a segment and a step and move the current point and
 * heading. reset clears both lists and restarts at a given point and heading; a new builder starts
 * at (0,0) facing 270 degrees.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public final ArrayList segments;
    public final ArrayList steps;
    public float startX;
    public float startY;
    public float endAngle;
    public float currentX;
    public float currentY;
    public float currentAngle;

    public PathBuilder() {
        this.segments = new ArrayList();
        this.steps = new ArrayList();
        this.reset(0.0F, 0.0F, 270.0F, 0.0F);
    }

    public final void drawTo(Matrix matrix, Path path) {
        ArrayList list = this.segments;
        int j = 0;

        for (int size = list.size(); j < size; ++j) {
            ((PathTransform) list.get(j)).transformPath(matrix, path);
        }

    }

    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcSegment arcSegment = new ArcSegment(left, top, right, bottom);
        arcSegment.startAngle = startAngle;
        arcSegment.sweepAngle = sweepAngle;
        this.segments.add(arcSegment);
        ArcStep arcStep = new ArcStep(arcSegment);
        float arcEnd = startAngle + sweepAngle;
        float endAngle = arcEnd;
        boolean isAntiClock = sweepAngle < 0.0F;
        // For a negative sweep both start and end headings are flipped by 180: start 0 and sweep
        // -90 give a start heading of 180 and an end heading of 90.
        if (isAntiClock) {
            endAngle = (endAngle + 180.0F) % 360.0F;
        }

        if (isAntiClock) {
            startAngle = (startAngle + 180.0F) % 360.0F;
        }

        this.turnTo(startAngle);
        this.steps.add(arcStep);
        this.currentAngle = endAngle;
        // For oval (0,0,100,100), start 0 and sweep 90, the center is (50,50) and arcEnd 90 puts
        // the current point at about (50,100).
        float rx = (right - left) / 2.0F;
        float ry = (bottom - top) / 2.0F;
        float cx = (left + right) * 0.5F;
        float cy = (top + bottom) * 0.5F;
        // 当前点落在弧的终点上
        this.currentX = cx + rx * (float) Math.cos(Math.toRadians(arcEnd));
        this.currentY = cy + ry * (float) Math.sin(Math.toRadians(arcEnd));
    }

    public final void lineTo(float x, float y) {
        LineSegment lineSegment = new LineSegment();
        lineSegment.x = x;
        lineSegment.y = y;
        this.segments.add(lineSegment);
        // The step is built from the current point before it moves to (x,y), so this order must
        // stay.
        LineStep lineStep = new LineStep(lineSegment, this.currentX, this.currentY);
        float step = lineStep.getAngle();
        float lineAngle;
        lineAngle = 270.0F;

        this.turnTo(lineAngle + step);
        this.steps.add(lineStep);
        step = lineStep.getAngle();
        lineAngle = 270.0F;

        this.currentAngle = step + lineAngle;
        this.currentX = x;
        this.currentY = y;
    }

    public final void reset(float x, float y, float scaledDx, float scaledDy) {
        this.startX = x;
        this.startY = y;
        this.currentX = x;
        this.currentY = y;
        this.currentAngle = scaledDx;
        // Example: heading 270 with 180 gives an endAngle of 90.
        this.endAngle = (scaledDx + scaledDy) % 360.0F;
        this.segments.clear();
        this.steps.clear();
    }

    public final void turnTo(float newAngle) {
        float oldAngle = this.currentAngle;
        if (oldAngle != newAngle) {
            // From 270 to 0 the delta is 90, so a turn is added; from 0 to 270 it is 270, so
            // nothing is added and the heading stays unchanged.
            float deltaAngle = (newAngle - oldAngle + 360.0F) % 360.0F;
            // 仅在转角不超过 180 度时插入转向弧
            if (!(deltaAngle > 180.0F)) {
                // Turning arcs have zero size and go only into steps, so drawTo never draws them.
                ArcSegment arcSegment = new ArcSegment(this.currentX, this.currentY, this.currentX, this.currentY);
                arcSegment.startAngle = this.currentAngle;
                arcSegment.sweepAngle = deltaAngle;
                ArcStep arcStep = new ArcStep(arcSegment);
                this.steps.add(arcStep);
                this.currentAngle = newAngle;
            }
        }
    }
}
