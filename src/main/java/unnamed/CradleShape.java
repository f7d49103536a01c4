/*
 * Builds the edge path segment that dips around a circular cutout (the cradle) whose diameter is
 * widened by the stroke on both sides. The cutout is centered at center plus horizontalOffset, and
 * rounded corners of radius tailLength join it to the straight edge. interpolation scales the
 * corner radius, gap and vertical offset. Every path, including the early exits, ends with a move
 * to length on the baseline.
 */
package unnamed;

public final class CradleShape extends NetworkImageHelper implements Cloneable {
    private static final float GAP_FILL_TOLERANCE = 0.1f;
    private static final float PADDED_GAP_SIZE_DEFAULT = 1.75f;
    public float gapSize;
    public float cradleVerticalOffset;
    public float tailLength;
    public float horizontalOffset;
    public float diameter;
    public float strokeWidth;

    public CradleShape(byte b) {
        super(b);
    }

    @Override // unnamed.NetworkImageHelper
    public final void addShapePath(float length, float center, float interpolation, PathBuilder pathBuilder) {
        float verticalOffset;
        boolean fullCradle;
        float angleAdjustment;
        float diameter = this.diameter;
        // A zero diameter means no cutout, so the path only moves to the end of the edge.
        if (diameter == 0.0f) {
            pathBuilder.moveTo(length, 0.0f);
            return;
        }
        float strokeWidth = this.strokeWidth;
        float doubleStroke = 2.0f * strokeWidth;
        float outerDiameter = diameter + doubleStroke;
        float outerRadius = outerDiameter / 2.0f;
        float cornerRadius = this.tailLength * interpolation;
        float cradleCenter = center + this.horizontalOffset;
        verticalOffset = MathHelper.blend(1.0f, interpolation, outerRadius, this.cradleVerticalOffset * interpolation);
        // When the offset reaches the outer radius, the sqrt argument below would be zero or
        // negative, so no cutout is drawn.
        if (verticalOffset / outerRadius >= 1.0f) {
            pathBuilder.moveTo(length, 0.0f);
            return;
        }
        float gapSize = this.gapSize;
        float scaledGap = gapSize * interpolation;
        // Full cradle when gapSize is -1, or when twice gapSize is within 0.1 of the diameter;
        // e.g. diameter 20 with gapSize 10 gives |20-20| = 0, full, while gapSize 8 gives 4,
        // split.
        if (gapSize != -1.0f && !(Math.abs((gapSize * 2.0f) - diameter) < GAP_FILL_TOLERANCE)) {
            fullCradle = false;
        } else {
            fullCradle = true;
        }
        // The split form resets the vertical offset to 0 and adds 1.75 degrees to the arc sweep
        // offset.
        if (!fullCradle) {
            verticalOffset = 0.0f;
            angleAdjustment = PADDED_GAP_SIZE_DEFAULT;
        } else {
            angleAdjustment = 0.0f;
        }
        float radiusWithCorner = outerRadius + cornerRadius;
        float offsetWithCorner = verticalOffset + cornerRadius;
        // Horizontal distance from the cradle center to the corner centers, where a corner circle
        // touches both the edge and the outer circle; e.g. outerRadius 12, cornerRadius 4, offset
        // 0 gives sqrt(256 - 16) ≈ 15.5.
        float cornerDistance = (float) Math.sqrt((radiusWithCorner * radiusWithCorner) - (offsetWithCorner * offsetWithCorner));
        float leftCorner = cradleCenter - cornerDistance;
        float rightCorner = cradleCenter + cornerDistance;
        // With the numbers above, atan(15.5 / 4) ≈ 75.5 degrees, so cutoutArcOffset is 90 - 75.5 =
        // 14.5.
        float cornerAngle = (float) Math.toDegrees(Math.atan(cornerDistance / offsetWithCorner));
        float cutoutArcOffset = (90.0f - cornerAngle) + angleAdjustment;
        pathBuilder.moveTo(leftCorner, 0.0f);
        float cornerDiameter = cornerRadius * 2.0f;
        pathBuilder.addArc(leftCorner - cornerRadius, 0.0f, leftCorner + cornerRadius, cornerDiameter, 270.0f, cornerAngle);
        if (fullCradle) {
            // Starts at 180 - cutoutArcOffset and sweeps 2 × cutoutArcOffset - 180; with offset
            // 14.5 it starts at 165.5 degrees and sweeps -151, running back across the bottom of
            // the circle.
            pathBuilder.addArc(cradleCenter - outerRadius, (-outerRadius) - verticalOffset, cradleCenter + outerRadius, outerRadius - verticalOffset, (180.0f - cutoutArcOffset) - 0.0f, ((2.0f * cutoutArcOffset) - 180.0f) - 0.0f);
        } else {
            // The split form draws one small arc of radius gap plus stroke at each side of the
            // cutout, each covering half the full-cradle sweep.
            float doubleGap = scaledGap * 2.0f;
            float leftStroke = this.strokeWidth;
            float leftArcWidth = doubleGap + leftStroke;
            float leftArcStart = cradleCenter - outerRadius;
            float leftArcHalfHeight = leftStroke + scaledGap;
            pathBuilder.addArc(leftArcStart, -leftArcHalfHeight, leftArcStart + leftArcWidth, leftArcHalfHeight, (180.0f - cutoutArcOffset) - 0.0f, (((2.0f * cutoutArcOffset) - 180.0f) / 2.0f) - 0.0f);
            float midStroke = this.strokeWidth;
            float lineInset = scaledGap + (midStroke / 2.0f);
            float rightArcEnd = cradleCenter + outerRadius;
            // This move lifts the pen, so no line joins the left arc to the right one.
            pathBuilder.moveTo(rightArcEnd - lineInset, midStroke + scaledGap);
            float rightStroke = this.strokeWidth;
            float rightArcHalfHeight = scaledGap + rightStroke;
            pathBuilder.addArc(rightArcEnd - (doubleGap + rightStroke), -rightArcHalfHeight, rightArcEnd, rightArcHalfHeight, 90.0f, cutoutArcOffset - 90.0f);
        }
        // Mirrors the left corner arc, starting where the cradle arc ends.
        pathBuilder.addArc(rightCorner - cornerRadius, 0.0f, rightCorner + cornerRadius, cornerDiameter, 270.0f - cornerAngle, cornerAngle);
        pathBuilder.moveTo(length, 0.0f);
    }

    public final void setCradleVerticalOffset(float offset) {
        // Zero is accepted; only a negative offset fails.
        if (!(offset < 0.0f)) {
            this.cradleVerticalOffset = offset;
        } else {
            Preconditions.fail("cradleVerticalOffset must be positive.");
        }
    }
}
