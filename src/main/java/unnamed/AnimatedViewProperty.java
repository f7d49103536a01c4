/*
 * Drives property animations for views, drawables and progress-indicator animators through one
 * Property subclass. The type byte, fixed at construction, picks which field or setter get and set
 * touch. Animators call set with each new value. The simple cases copy it into a layout parameter,
 * padding, bounds, thumb position or clip rect. The indicator cases (6, 8, 15, 16, 17) turn a 0 to
 * 1 fraction into a frame count, recompute arc extents, rotation and colours, and then redraw;
 * cases 7 and 9 only store a completion fraction that 6 and 8 read, and cases 1 and 2 each fill
 * half of a ViewOffsetHolder and apply the bounds together.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

public final class AnimatedViewProperty extends Property {
    /**
     * Selects the behaviour of both get and set; 0 to 19 have their own cases and every other
     * value falls to the clip-bounds case.
     */
    public final byte type;

    @Override
    public final Object get(Object object) {
        // Values come back boxed as Float, or as a Rect in the default case; each cast assumes the
        // object matches the type, and a mismatch throws ClassCastException.
        switch (type) {
            case 0: {
                ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) object;
                int originalAlpha = Color.alpha(fab.getCurrentOriginalTextColor());
                int currentAlpha = Color.alpha(fab.getCurrentTextColor());
                // Reports the visible text alpha as a share of the original alpha, so 100 of 200
                // gives 0.5; a fully transparent original returns 0 instead of dividing by zero.
                return originalAlpha != 0 ? (float) currentAlpha / originalAlpha : 0.0f;
            }
            case 1: {
                ViewOffsetHolder holder = (ViewOffsetHolder) object;
                // Cases 1 to 5 only write, so get yields null for them.
                return null;
            }
            case 2: {
                ViewOffsetHolder holder = (ViewOffsetHolder) object;
                return null;
            }
            case 3: {
                View view = (View) object;
                return null;
            }
            case 4: {
                View view = (View) object;
                return null;
            }
            case 5: {
                View view = (View) object;
                return null;
            }
            case 6: {
                return ((CircularSpinAnimator) object).animationFraction;
            }
            case 7: {
                return ((CircularSpinAnimator) object).completeEndFraction;
            }
            case 8: {
                return ((CircularRetreatAnimator) object).animationFraction;
            }
            case 9: {
                return ((CircularRetreatAnimator) object).completeEndFraction;
            }
            case 10: {
                return ((BaseDrawable) object).getCurrentFraction();
            }
            case 11: {
                // Layout parameter constants such as MATCH_PARENT (-1) come back as negative
                // floats, not measured sizes.
                return (float) ((View) object).getLayoutParams().width;
            }
            case 12: {
                return (float) ((View) object).getLayoutParams().height;
            }
            case 13: {
                return (float) ((View) object).getPaddingStart();
            }
            case 14: {
                return (float) ((View) object).getPaddingEnd();
            }
            case 15: {
                return ((FractionAnimationController) object).animationFraction;
            }
            case 16: {
                return ((LinearDisjointAnimator) object).animationFraction;
            }
            case 17: {
                return ((ProgressAnimator) object).offset;
            }
            case 18: {
                return ((SwitchCompat) object).mThumbPosition;
            }
            case 19: {
                View view = (View) object;
                return ViewBoundsHelper.IMPL.getFloatValue(view);
            }
            default: {
                // Any type outside 0 to 19 reads the view's clip bounds.
                return ((View) object).getClipBounds();
            }
        }
    }

    /**
     * The class and name go to Property; type never changes after this.
     */
    public AnimatedViewProperty(Class clazz, String name, byte type) {
        super(clazz, name);
        this.type = type;
    }

    @Override
    public final void set(Object object, Object value) {
        // fraction stays 0 unless case 17 overwrites it.
        byte propertyType = type;
        float fraction = 0.0f;
        switch (propertyType) {
            case 0: {
                ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) object;
                Float fractionValue = (Float) value;
                // An exact 1.0 restores the original ColorStateList itself, which keeps its
                // per-state colours instead of a single flattened colour.
                if (fractionValue.floatValue() == 1.0f) {
                    fab.silentlyUpdateTextColor(fab.getOriginalTextColor());
                } else {
                    int originalColor = fab.getCurrentOriginalTextColor();
                    // Any other value scales the alpha of the current original colour: with alpha
                    // 200 and fraction 0.25 the lerp gives 50, which is rounded and written back
                    // as a single-colour list.
                    float interpolatedAlpha = FloatLerp.lerp(0.0f, Color.alpha(originalColor), fractionValue.floatValue());
                    int roundedAlpha = Math.round(interpolatedAlpha);
                    int newColor = androidx.core.graphics.ColorUtils.setAlphaComponent(originalColor, roundedAlpha);
                    fab.silentlyUpdateTextColor(ColorStateList.valueOf(newColor));
                }
                return;
            }
            case 1: {
                // Stores the point in leftOffset and width and counts the call in height; case 2
                // fills topOffset and bottomOffset and counts its calls in rightOffset.
                ViewOffsetHolder holder = (ViewOffsetHolder) object;
                PointF point = (PointF) value;
                holder.leftOffset = Math.round(point.x);
                int y = Math.round(point.y);
                holder.width = y;
                holder.height++;
                // Bounds are applied once both corners have been updated
                if (holder.height == holder.rightOffset) {
                    // Applied as left leftOffset, top width, right topOffset, bottom bottomOffset.
                    // Trace: a case 1 call makes the counters 1 and 0, so nothing is applied; the
                    // following case 2 call makes both 1, which applies the bounds and zeroes both
                    // counters for the next pair.
                    ViewBoundsHelper.setLeftTopRightBottom(holder.view, holder.leftOffset, y, holder.topOffset, holder.bottomOffset);
                    holder.height = 0;
                    holder.rightOffset = 0;
                }
                return;
            }
            case 2: {
                ViewOffsetHolder holder = (ViewOffsetHolder) object;
                PointF point = (PointF) value;
                holder.topOffset = Math.round(point.x);
                int y = Math.round(point.y);
                holder.bottomOffset = y;
                holder.rightOffset++;
                if (holder.height == holder.rightOffset) {
                    ViewBoundsHelper.setLeftTopRightBottom(holder.view, holder.leftOffset, holder.width, holder.topOffset, y);
                    holder.height = 0;
                    holder.rightOffset = 0;
                }
                return;
            }
            case 3: {
                View view = (View) object;
                PointF point = (PointF) value;
                // Moves the bottom-right corner to the point and keeps left and top, so the size
                // changes.
                ViewBoundsHelper.setLeftTopRightBottom(view, view.getLeft(), view.getTop(), Math.round(point.x), Math.round(point.y));
                return;
            }
            case 4: {
                View view = (View) object;
                PointF point = (PointF) value;
                // Moves the top-left corner and keeps right and bottom fixed.
                ViewBoundsHelper.setLeftTopRightBottom(view, Math.round(point.x), Math.round(point.y), view.getRight(), view.getBottom());
                return;
            }
            case 5: {
                View view = (View) object;
                PointF point = (PointF) value;
                int left = Math.round(point.x);
                int top = Math.round(point.y);
                // Translates the view while it keeps its current size: a 100x40 view moved to (10,
                // 20) gets the bounds 10, 20, 110, 60.
                ViewBoundsHelper.setLeftTopRightBottom(view, left, top, view.getWidth() + left, view.getHeight() + top);
                return;
            }
            case 6: {
                CircularSpinAnimator progress = (CircularSpinAnimator) object;
                progress.animationFraction = (Float) value;
                // Maps the 0 to 1 fraction onto a 5400-frame cycle, the unit that the delay
                // windows below are measured in.
                int outerFrame = (int) (progress.animationFraction * 5400.0f);
                CurveInterpolator interpolator = progress.interpolator;
                ArrayList spec = (ArrayList) progress.activeIndicators;
                // Only the first indicator is updated, and the list must hold at least one.
                ActiveIndicator arcSpec = (ActiveIndicator) spec.get(0);
                // Arc edges start out in degrees, with a base sweep of 1520 times the fraction and
                // the start trailing the end by 20.
                arcSpec.startFraction = -20.0f + (progress.animationFraction * 1520.0f);
                arcSpec.endFraction = progress.animationFraction * 1520.0f;
                // Each of the four 667-frame windows adds up to 250 eased degrees to the end
                // (expand delays) and to the start (collapse delays).
                for (int i = 0; i < 4; i++) {
                    float part0Progress = AnimFractions.fractionInRange(outerFrame, CircularSpinAnimator.EXPAND_DELAYS[i], 667);
                    arcSpec.endFraction = (interpolator.getInterpolation(part0Progress) * 250.0f) + arcSpec.endFraction;
                    float part1Progress = AnimFractions.fractionInRange(outerFrame, CircularSpinAnimator.COLLAPSE_DELAYS[i], 667);
                    arcSpec.startFraction = (interpolator.getInterpolation(part1Progress) * 250.0f) + arcSpec.startFraction;
                }
                // Pulls the start toward the end by completeEndFraction, then turns degrees into
                // circle fractions: a start of 100, an end of 300 and a completion of 0.5 give a
                // start of 200/360.
                arcSpec.startFraction = (((arcSpec.endFraction - arcSpec.startFraction) * progress.completeEndFraction) + arcSpec.startFraction) / 360.0f;
                arcSpec.endFraction /= 360.0f;
                // Takes the first of four 333-frame colour windows that lies strictly inside 0 to
                // 1 and blends its colour into the next one, wrapping around: with three colours
                // and index 5 it fades colour 2 into colour 0. If no window is active, the colour
                // stays as it was.
                for (int i = 0; i < 4; i++) {
                    float p = AnimFractions.fractionInRange(outerFrame, CircularSpinAnimator.COLOR_FADE_DELAYS[i], 333);
                    if (p > 0.0f && p < 1.0f) {
                        int index = i + progress.colorIndexOffset;
                        int[] indicatorColors = progress.spec.indicatorColors;
                        int color0 = index % indicatorColors.length;
                        int color1 = (color0 + 1) % indicatorColors.length;
                        int argb = indicatorColors[color0];
                        int argb2 = indicatorColors[color1];
                        float interpolation2 = interpolator.getInterpolation(p);
                        arcSpec.color = ArgbBlend.evaluate(interpolation2, argb, argb2);
                        break;
                    }
                }
                ((IndicatorDrawable) progress.drawable).invalidateSelf();
                return;
            }
            // Only stores the completion fraction; it takes effect when the next case 6 update
            // reads it.
            case 7: {
                ((CircularSpinAnimator) object).completeEndFraction = (Float) value;
                return;
            }
            case 8: {
                CircularRetreatAnimator progress = (CircularRetreatAnimator) object;
                progress.animationFraction = (Float) value;
                // Same scheme as case 6, over a 6000-frame cycle.
                int outerFrame = (int) (progress.animationFraction * 6000.0f);
                TimeInterpolator interpolator = progress.interpolator;
                ArrayList spec = (ArrayList) progress.activeIndicators;
                ActiveIndicator arcSpec = (ActiveIndicator) spec.get(0);
                // Rotation is a steady 1080 degrees per cycle, plus up to 90 more from each
                // 500-frame spin window.
                float expandProgress = progress.animationFraction * 1080.0f;
                float alpha = 0;
                for (int offset : CircularRetreatAnimator.SPIN_DELAYS) {
                    alpha += interpolator.getInterpolation(AnimFractions.fractionInRange(outerFrame, offset, 500)) * 90.0f;
                }
                arcSpec.rotationDegrees = expandProgress + alpha;
                // expand rises over frames 0 to 3000 and falls back over frames 3000 to 6000, so
                // the arc grows and then shrinks between the two ARC_SIZE_RANGE bounds.
                float expand = interpolator.getInterpolation(AnimFractions.fractionInRange(outerFrame, 0, 3000)) - interpolator.getInterpolation(AnimFractions.fractionInRange(outerFrame, 3000, 3000));
                arcSpec.startFraction = 0.0f;
                arcSpec.endFraction = com.google.android.material.math.MathUtils.lerp(CircularRetreatAnimator.ARC_SIZE_RANGE[0], CircularRetreatAnimator.ARC_SIZE_RANGE[1], expand);
                // A completion fraction of 0.25 shortens the arc to 75 percent of its length.
                if (progress.completeEndFraction > 0.0f) {
                    arcSpec.endFraction *= 1.0f - progress.completeEndFraction;
                }
                // Colour windows here are 100 frames long and include their end points, unlike
                // case 6.
                for (int i = 0; i < CircularRetreatAnimator.SPIN_DELAYS.length; i++) {
                    float p = AnimFractions.fractionInRange(outerFrame, CircularRetreatAnimator.SPIN_DELAYS[i], 100);
                    if (p >= 0.0f && p <= 1.0f) {
                        int index = i + progress.colorIndexOffset;
                        int[] indicatorColors = progress.spec.indicatorColors;
                        int color0 = index % indicatorColors.length;
                        int color1 = (color0 + 1) % indicatorColors.length;
                        int argb = indicatorColors[color0];
                        int argb2 = indicatorColors[color1];
                        float interpolation = interpolator.getInterpolation(p);
                        arcSpec.color = ArgbBlend.evaluate(interpolation, argb, argb2);
                        break;
                    }
                }
                ((IndicatorDrawable) progress.drawable).invalidateSelf();
                return;
            }
            // Stores the completion fraction that case 8 reads.
            case 9: {
                CircularRetreatAnimator arc = (CircularRetreatAnimator) object;
                arc.completeEndFraction = (Float) value;
                return;
            }
            case 10: {
                BaseDrawable progressDrawable = (BaseDrawable) object;
                float newCurrentFraction = (Float) value;
                // Skips the redraw when the fraction is unchanged.
                if (progressDrawable.currentFraction != newCurrentFraction) {
                    progressDrawable.currentFraction = newCurrentFraction;
                    progressDrawable.invalidateSelf();
                }
                return;
            }
            case 11: {
                View view = (View) object;
                Float width = (Float) value;
                // intValue truncates, so 120.9 becomes 120; requestLayout is needed because
                // changing the params alone does not lay the view out again, and case 12 does the
                // same for height.
                view.getLayoutParams().width = width.intValue();
                view.requestLayout();
                return;
            }
            case 12: {
                View view = (View) object;
                Float height = (Float) value;
                view.getLayoutParams().height = height.intValue();
                view.requestLayout();
                return;
            }
            case 13: {
                View view = (View) object;
                Float paddingStart = (Float) value;
                // Replaces only the start padding and reads the other three sides back so they are
                // kept.
                view.setPaddingRelative(paddingStart.intValue(), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
                return;
            }
            case 14: {
                View view = (View) object;
                Float paddingEnd = (Float) value;
                view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), paddingEnd.intValue(), view.getPaddingBottom());
                return;
            }
            case 15: {
                FractionAnimationController controller = (FractionAnimationController) object;
                float fraction3 = (Float) value;
                controller.animationFraction = fraction3;
                // Uses a 333-frame cycle in which three indicators split the bar at two eased
                // boundaries, so the list needs at least three entries.
                int animationFrame = (int) (controller.animationFraction * 333.0f);
                ArrayList animators = (ArrayList) controller.activeIndicators;
                ActiveIndicator arcAnimator = (ActiveIndicator) animators.get(0);
                arcAnimator.startFraction = 0.0f;
                float halfFraction = AnimFractions.fractionInRange(animationFrame, 0, 667);
                CurveInterpolator interpolator = controller.interpolator;
                float interpolated = interpolator.getInterpolation(halfFraction);
                ((ActiveIndicator) animators.get(0)).endFraction = interpolated;
                ((ActiveIndicator) animators.get(1)).startFraction = interpolated;
                // The second boundary feeds the same curve with the window fraction shifted by a
                // fixed offset, so it trails the first.
                float fractionOffset = interpolator.getInterpolation(halfFraction + 0.49925038f);
                ((ActiveIndicator) animators.get(1)).endFraction = fractionOffset;
                ((ActiveIndicator) animators.get(2)).startFraction = fractionOffset;
                ((ActiveIndicator) animators.get(2)).endFraction = 1.0f;
                // Shift colors along the segments once per cycle
                if (controller.colorsDirty && ((ActiveIndicator) animators.get(1)).endFraction < 1.0f) {
                    ((ActiveIndicator) animators.get(2)).color = ((ActiveIndicator) animators.get(1)).color;
                    ((ActiveIndicator) animators.get(1)).color = ((ActiveIndicator) animators.get(0)).color;
                    // The colour at indicatorColors[colorIndex] enters at segment 0; clearing
                    // colorsDirty stops further shifts until the flag is set again.
                    int itemCount = controller.spec.indicatorColors[controller.colorIndex];
                    ((ActiveIndicator) animators.get(0)).color = itemCount;
                    controller.colorsDirty = false;
                }
                ((IndicatorDrawable) controller.drawable).invalidateSelf();
                return;
            }
            case 16: {
                LinearDisjointAnimator progress = (LinearDisjointAnimator) object;
                progress.animationFraction = (Float) value;
                // Uses an 1800-frame cycle in which indicator i takes its start from entry 2i and
                // its end from entry 2i+1 of interpolators, DELAYS and DURATIONS, so each array
                // needs two entries per indicator.
                int outerFrame3 = (int) (progress.animationFraction * 1800.0f);
                Interpolator[] interpolatorArrayArray = progress.interpolators;
                ArrayList spec3 = (ArrayList) progress.activeIndicators;
                for (int i = 0; i < spec3.size(); i++) {
                    ActiveIndicator arcSpec = (ActiveIndicator) spec3.get(i);
                    float progressSnap0 = interpolatorArrayArray[i * 2].getInterpolation(AnimFractions.fractionInRange(outerFrame3, LinearDisjointAnimator.DELAYS[i * 2], LinearDisjointAnimator.DURATIONS[i * 2]));
                    // Clamping keeps overshooting curves inside 0 to 1.
                    arcSpec.startFraction = MathClamp.clamp(progressSnap0, 0.0f, 1.0f);
                    float progressSnap1 = interpolatorArrayArray[(i * 2) + 1].getInterpolation(AnimFractions.fractionInRange(outerFrame3, LinearDisjointAnimator.DELAYS[(i * 2) + 1], LinearDisjointAnimator.DURATIONS[(i * 2) + 1]));
                    arcSpec.endFraction = MathClamp.clamp(progressSnap1, 0.0f, 1.0f);
                }
                // When colorsDirty is set, every indicator gets the same colour and the flag is
                // cleared.
                if (progress.colorsDirty) {
                    int jCount = spec3.size();
                    for (int j = 0; j < jCount; j++) {
                        ActiveIndicator arcSpec = (ActiveIndicator) spec3.get(j);
                        arcSpec.color = progress.spec.indicatorColors[progress.colorIndex];
                    }
                    progress.colorsDirty = false;
                }
                ((IndicatorDrawable) progress.drawable).invalidateSelf();
                return;
            }
            case 17: {
                ProgressAnimator progress = (ProgressAnimator) object;
                progress.offset = (Float) value;
                // Truncates the offset to whole steps of a 650-frame cycle; a full cycle gives
                // 1.0, which leaves fraction at 0 so the rotation wraps.
                int animDuration = (int) (progress.offset * 650.0f);
                int i = progress.step;
                float preAnimProgress = i - 1;
                // Trace with step 1, progress.fraction 0.5 and offset 0.5: the first part is 45
                // degrees, mainAnimProgress is 0.5, the second part is 25 and the rotation is 70.
                float firstPartDegree = (progress.fraction - preAnimProgress) * 90.0f;
                float mainAnimProgress = animDuration / 650.0f;
                if (mainAnimProgress != 1.0f) {
                    fraction = mainAnimProgress;
                }
                float secondPartDegree = (fraction * 50.0f) + (preAnimProgress * 140.0f);
                progress.ringDrawable.rotation = (firstPartDegree + secondPartDegree) % 360.0f;
                Drawable callback = progress.callback;
                // With no callback the rotation is stored but nothing is redrawn.
                if (callback != null) {
                    callback.invalidateSelf();
                }
                return;
            }
            case 18: {
                SwitchCompat switchCompat = (SwitchCompat) object;
                // Writes through setThumbPosition, while get reads mThumbPosition directly.
                switchCompat.setThumbPosition((Float) value);
                return;
            }
            case 19: {
                View view = (View) object;
                float translation = (Float) value;
                // Both get and set delegate to ViewBoundsHelper.IMPL.
                ViewBoundsHelper.IMPL.setFloatValue(view, translation);
                return;
            }
            // Any other type sets the clip bounds from a Rect.
            default: {
                ((View) object).setClipBounds((Rect) value);
                return;
            }
        }
    }
}
