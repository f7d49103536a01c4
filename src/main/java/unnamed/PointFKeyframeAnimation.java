/*
 * Interpolates keyframe values of a kind chosen by the type byte: 1 for PointF, 2 for ScaleXy and
 * 0 for Curve gradients. One scratch object, made in the constructor to match the type, is filled
 * and returned on each call, so a caller that keeps a value must copy it before the next call. A
 * registered valueCallback may supply its own result first; otherwise start and end values are
 * blended by progress.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointFKeyframeAnimation extends KeyframeAnimation2 {
    public final byte type;
    public final Object tempValue;

    public PointFKeyframeAnimation(List<Keyframe> keyframes, byte type) {
        super(keyframes);
        // The type is stored and switched on in one step; it fixes the class of tempValue, which
        // the getters later cast without checking.
        switch (this.type = type) {
            case 1:
                tempValue = new PointF();
                break;

            case 2:
                tempValue = new ScaleXy();
                break;

            default:
                // Size the scratch gradient for the longest keyframe value.
                int maxLength = 0;
                for (int i = 0; i < keyframes.size(); ++i) {
                    // Only startValue is measured and null starts are skipped, so if every start
                    // is null the scratch arrays have length 0.
                    Curve curve = (Curve) keyframes.get(i).startValue;
                    if (curve != null)
                        maxLength = Math.max(maxLength, curve.values.length);
                }

                // Example: start curves with 3 and 5 entries give scratch arrays of length 5.
                tempValue = new Curve(new float[maxLength], new int[maxLength]);
                break;
        }
    }

    /**
     * Logs and returns null when either end is missing; progress only goes to the callback, while
     * progressX and progressY drive the two axes separately.
     */
    public PointF interpolatePoint(Keyframe keyframe, float progress, float progressX, float progressY) {
        PointF endPointF = (PointF) tempValue;
        if (keyframe.startValue == null || keyframe.endValue == null) {
            ErrorLogger.logError("Missing values for keyframe.");
            return null;
        } else {
            PointF startPointF = (PointF) keyframe.startValue;
            PointF endPointF1 = (PointF) keyframe.endValue;
            // A non-null callback result replaces the interpolation and is returned as is, leaving
            // tempValue untouched.
            if (valueCallback != null) {
                PointF result = (PointF) valueCallback.updateKeyframeState(keyframe.startFrame, keyframe.endFrame, startPointF, endPointF1, progress, getProgress(), this.scale);
                if (result != null) {
                    return result;
                }
            }

            float x = startPointF.x;
            float y = startPointF.y;
            // Writes into the shared scratch point rather than allocating, so each call overwrites
            // the previous result.
            endPointF.set(Gravity2.lerp(endPointF1.x, x, progressX, x), Gravity2.lerp(endPointF1.y, y, progressY, y));
            return endPointF;
        }
    }

    @Override
    public Object getValueAt(Keyframe keyframe, float progress, float progressX, float progressY) {
        // Only type 1 uses separate per-axis progress here; other types defer to the superclass.
        switch (type) {
            default:
                return super.getValueAt(keyframe, progress, progressX, progressY);
            case 1:
                return interpolatePoint(keyframe, progress, progressX, progressY);
        }
    }

    @Override
    public final Object getCurrentValue(Keyframe keyframe, float progress) {
        switch (type) {
            default: {
                // Any type other than 0 and 1 lands here and treats values as ScaleXy, mixing both
                // axes by the same progress.
                ScaleXy scaleXy = (ScaleXy) tempValue;
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    ErrorLogger.logError("Missing values for keyframe.");
                    return null;
                } else {
                    ScaleXy startScale = (ScaleXy) keyframe.startValue;
                    ScaleXy endScale = (ScaleXy) keyframe.endValue;
                    if (valueCallback != null) {
                        ScaleXy result = (ScaleXy) valueCallback.updateKeyframeState(keyframe.startFrame, keyframe.endFrame, startScale, endScale, progress, getProgress(), this.scale);
                        if (result != null) {
                            return result;
                        }
                    }
                    float scaleX = MiscUtils.lerp(startScale.scaleX, endScale.scaleX, progress);
                    float scaleY = MiscUtils.lerp(startScale.scaleY, endScale.scaleY, progress);
                    scaleXy.scaleX = scaleX;
                    scaleXy.scaleY = scaleY;
                    return scaleXy;
                }
            }
            case 1:
                // With a single progress value, both axes move together.
                return interpolatePoint(keyframe, progress, progress, progress);
            case 0: {
                Curve curve = (Curve) tempValue;
                Curve startCurve = (Curve) keyframe.startValue;
                Curve endCurve = (Curve) keyframe.endValue;
                int[] colors = curve.values;
                float[] positions = curve.keys;

                // Equal curves, or progress at or past either end, copy one side whole, so no
                // length check is needed; progress 1.2 copies endCurve.
                if (startCurve.equals(endCurve)) {
                    curve.copyFrom(startCurve);
                } else if (progress <= 0.0F) {
                    curve.copyFrom(startCurve);
                } else if (progress >= 1.0F) {
                    curve.copyFrom(endCurve);
                } else {
                    // Blending stop by stop needs matching lengths; otherwise a warning is logged
                    // and null returned.
                    if (startCurve.values.length != endCurve.values.length) {
                        ErrorLogger.logWarning(Gravity2.appendWithSuffix(new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                                .append(startCurve.values.length).append(" vs "), endCurve.values.length, ")"));
                        return null;
                    }

                    for (int i = 0; i < startCurve.values.length; i++) {
                        positions[i] = MiscUtils.lerp(startCurve.keys[i], endCurve.keys[i], progress);
                        colors[i] = Checks.interpolateInt(startCurve.values[i], progress, endCurve.values[i]);
                    }

                    // The scratch arrays were sized for the longest start value, so they can be
                    // longer than this keyframe's curves; the tail repeats the last blended stop,
                    // e.g. 3-stop curves in 5-slot arrays copy index 2 into slots 3 and 4.
                    for (int i = startCurve.values.length; i < positions.length; i++) {
                        positions[i] = positions[startCurve.values.length - 1];
                        colors[i] = colors[startCurve.values.length - 1];
                    }
                }

                return curve;
            }
        }
    }
}
