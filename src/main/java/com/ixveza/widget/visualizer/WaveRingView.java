/*
 * Draws an audio spectrum as a rotating ring of spokes. onFftData turns FFT bytes into per-segment
 * polar geometry (spoke ends, base points and dot radii) stored in reusable RingSegment objects,
 * and onDraw turns that geometry into line and circle draw calls. Both methods do this work under
 * lock, so a frame sees either the previous or the next complete update. On each size change,
 * updateGradient derives every radius and the stroke width from the shorter view side, rebuilds
 * the sweep shader, and then calls allocateBuffers to grow the arrays. Each draw advances rotation
 * by 0.3 degrees, and the next FFT update folds that into the segment angles.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.ixveza.widget3.model.VisualizeInfo;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AppUtils;
import unnamed.RingSegment;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;

public class WaveRingView extends BaseVisualizer {
    public byte[] magnitudes;
    public float strokeWidth;
    /**
     * Per-segment radius of the floating dot; it follows the dot cap computed in onFftData,
     * jumping inward at once and moving outward by at most 3 px per update.
     */
    public float[] dotRadii;
    /**
     * Shared vertex buffer with 20 floats per segment: 4 for its spoke and 16 for four outline
     * lines.
     */
    public float[] lineVertices;
    public int maxCount;
    /**
     * Number of segments laid out by the latest FFT update; 0 makes onDraw skip the frame.
     */
    public int activeCount;
    public final Object lock = new Object();
    /**
     * -1 hides the shadow label; otherwise it names the segment whose angle and magnitude place
     * the shadow.
     */
    public int highlightIndex;
    public final Point highlightPoint = new Point();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    public float outerRadius;
    public float maxBarLength;
    public final Point center = new Point();
    public boolean compact;
    public int baseRadius = AppUtils.dpToPx(mContext, 20.0F);
    public float innerOffset;
    public final ArrayList<RingSegment> segments = new ArrayList<>();
    public float rotation;
    public final Matrix rotationMatrix = new Matrix();
    public SweepGradient sweepShader;

    public LinearGradient labelShader;
    public final Typeface labelTypeface = Typeface.create("serif", Typeface.BOLD);
    public int[] gradientColors;

    public WaveRingView(Context context) throws Exception {
        this(context, null);
    }

    public WaveRingView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public WaveRingView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        allocateBuffers();
    }

    public WaveRingView(Context context, VisualizeInfo oldInfo, VisualizeInfo newInfo) {
        super(context, oldInfo, newInfo);
        allocateBuffers();
    }

    /**
     * Sizes storage for getMaxCounts segments, which is 300 here. Segments are created only while
     * the list is empty, and arrays are replaced only when too small, so repeated calls from
     * updateGradient keep existing state.
     */
    public final void allocateBuffers() {
        synchronized (lock) {
            maxCount = getMaxCounts();
            if (segments.isEmpty()) {
                for (int i = 0; i < maxCount; i++) {
                    segments.add(new RingSegment());
                }
            }
            if (dotRadii == null || dotRadii.length < maxCount) {
                dotRadii = new float[maxCount];
            }
            if (lineVertices == null || lineVertices.length < maxCount * 20) {
                lineVertices = new float[maxCount * 20];
            }
        }
    }

    /**
     * Converts one FFT frame into ring geometry and requests a redraw. The absolute byte values
     * are stored per count entry and summed into total, which decides whether a highlight is
     * shown.
     */
    @Override
    public final void onFftData(byte[] bytes) {
        if (!isShown())
            return;
        int counts = currentInfo.getCounts();
        if (magnitudes == null || magnitudes.length != counts) {
            magnitudes = new byte[counts];
        }
        // Entries past bytes.length keep their values from earlier frames.
        int limit = Math.min(bytes.length, counts);
        float total = 0.0F;
        for (int i = 0; i < limit; i++) {
            byte value = (byte) Math.abs(bytes[i]);
            magnitudes[i] = value;
            total += value;
        }
        byte[] current = magnitudes;
        if (!isShown()) {
            return;
        }
        // The first 150 count entries are not turned into segments. With counts of 220, 70
        // segments are laid out, capped at maxCount; counts of 150 or fewer clear the ring.
        int visibleSegments = Math.min(current.length - 150, maxCount);
        if (visibleSegments <= 0) {
            synchronized (lock) {
                activeCount = 0;
            }
            return;
        }
        synchronized (lock) {
            activeCount = visibleSegments;
            float baseLimit = baseRadius + maxBarLength - innerOffset;
            for (int i = 0; i < activeCount; i++) {
                RingSegment segment = segments.get(i);
                // Segments are spread evenly and offset by the current rotation, so the spokes
                // turn together with the rotated sweep shader.
                segment.angle = i * 360f / activeCount + rotation;
                // Masking keeps the value non-negative: abs of -128 casts back to -128 and masks
                // to 128, so values span 0 to 128.
                float unsigned = current[i] & 0xFF;
                // A value of 150 would reach maxBarLength. For example, a 600 px side gives
                // maxBarLength 150, so the bar length in pixels equals the value.
                float barLength = (maxBarLength / 150f) * unsigned;
                segment.magnitude = barLength / currentInfo.getCounts();
                // Spokes cross the base circle at radius baseRadius + maxBarLength. They reach out
                // by barLength and in by barLength plus barLength*magnitude, clamped to
                // 0..outerRadius. With a 600 px side, value 100 and counts 220: bar 100, magnitude
                // about 0.45, inner radius 60-100-45+150 ≈ 64, outer radius 310 clamped to
                // outerRadius, and the base point at 210.
                float innerLength = Math.max(0, Math.min(outerRadius, baseRadius - barLength - (barLength * segment.magnitude) + maxBarLength));
                final float v = Math.min(outerRadius, baseRadius + barLength + maxBarLength);
                polarToPoint(center.x, center.y, (int) v, segment.angle, segment.outerPoint);
                polarToPoint(center.x, center.y, (int) innerLength, segment.angle, segment.innerPoint);
                float baseX1 = Math.min(outerRadius, baseRadius + maxBarLength);
                polarToPoint(center.x, center.y, (int) baseX1, segment.angle, segment.basePoint);

                // Bars of 1 px or less leave the cap at baseLimit, which is the base circle minus
                // innerOffset.
                float cap = barLength > 1f ? baseLimit - barLength - (barLength * segment.magnitude) : baseLimit;
                // When a louder bar lowers the cap, the dot is pulled in to it immediately;
                // otherwise the dot moves out 3 px and is pulled back on the next update that
                // finds it past the cap.
                if (cap < dotRadii[i]) {
                    dotRadii[i] = cap;
                } else {
                    dotRadii[i] = dotRadii[i] + 3f;
                }
            }
            // A highlight appears only when the summed magnitude exceeds 1000. The index comes out
            // between 1 and activeCount, and drawLabel draws only indices below count.
            int hi = -1;
            if (total > 1000.0F) {
                hi = activeCount == 0 ? (1 + activeCount) / 2 : 1 + random.nextInt(activeCount) % activeCount;
            }
            highlightIndex = hi;
        }
        scheduleFrame();
    }

    /**
     * Rebuilds both vertex runs from the segment points on every frame. It then draws the spokes
     * at half stroke, the outlines at full stroke and one dot per segment.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            int count = activeCount;
            // The size check keeps the loop within the segments that exist.
            if (count <= 0 || segments.size() < count) {
                return;
            }
            // The shader is rotated about the centre by the same angle that onFftData adds to the
            // segment angles, keeping the colours aligned with the spokes.
            rotationMatrix.setRotate(rotation, center.x, center.y);
            if (sweepShader != null) {
                sweepShader.setLocalMatrix(rotationMatrix);
                paint.setShader(sweepShader);
            }
            // The first count * 4 floats hold the spokes, the next count * 16 the outline around them.
            int lineCount = count * 4;
            int li = 0;
            int qi = lineCount; //quad index
            for (int i = 0; i < count; i++) {
                RingSegment segment = segments.get(i);
                // Neighbours wrap around, so the outlines of the first and last segments join and
                // the ring closes.
                RingSegment previous = segments.get(i == 0 ? count - 1 : i - 1);
                RingSegment next = segments.get(i == count - 1 ? 0 : i + 1);
                lineVertices[li++] = segment.outerPoint.x;
                lineVertices[li++] = segment.outerPoint.y;
                lineVertices[li++] = segment.innerPoint.x;
                lineVertices[li++] = segment.innerPoint.y;

                // Adds four lines: previous base to inner end, inner end to next base, next base
                // to outer end, and outer end back to previous base, forming a diamond around the
                // spoke.
                lineVertices[qi++] = previous.basePoint.x;
                lineVertices[qi++] = previous.basePoint.y;
                lineVertices[qi++] = segment.innerPoint.x;
                lineVertices[qi++] = segment.innerPoint.y;
                lineVertices[qi++] = segment.innerPoint.x;
                lineVertices[qi++] = segment.innerPoint.y;
                lineVertices[qi++] = next.basePoint.x;
                lineVertices[qi++] = next.basePoint.y;
                lineVertices[qi++] = next.basePoint.x;
                lineVertices[qi++] = next.basePoint.y;
                lineVertices[qi++] = segment.outerPoint.x;
                lineVertices[qi++] = segment.outerPoint.y;
                lineVertices[qi++] = segment.outerPoint.x;
                lineVertices[qi++] = segment.outerPoint.y;
                lineVertices[qi++] = previous.basePoint.x;
                lineVertices[qi++] = previous.basePoint.y;
            }
            paint.setStyle(Paint.Style.STROKE);
            float s = strokeWidth * 0.5f;
            paint.setStrokeWidth(s);
            canvas.drawLines(lineVertices, 0, lineCount, paint);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawLines(lineVertices, lineCount, count * 16, paint);
            paint.setStyle(Paint.Style.FILL);
            s = strokeWidth;
            for (int i = 0; i < count; i++) {
                // Each dot sits at its dotRadii radius along the segment angle, and labelPoint
                // serves as the output point.
                polarToPoint(center.x, center.y, (int) dotRadii[i], segments.get(i).angle, segments.get(i).labelPoint);
                canvas.drawCircle(segments.get(i).labelPoint.x, segments.get(i).labelPoint.y, s, paint);
            }
            if (!this.compact) {
                drawLabel(count, canvas);
            }
        }
        // Rotation grows by 0.3 degrees per drawn frame, wrapped below 360; it affects the segment
        // angles only at the next FFT update.
        rotation = (rotation + 0.3F) % 360.0F;
    }

    /**
     * Draws the centred label with a gradient sized to the label's width, plus a half-transparent
     * copy offset along the highlighted segment when one is set.
     */
    public final void drawLabel(int count, Canvas canvas) {
        final Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(AppUtils.spToPx(mContext, 16.0F));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(labelTypeface);
        // Built lazily because the gradient needs the measured text width; updateGradient clears
        // it whenever the colours change.
        if (labelShader == null) {
            float textWidth = paint.measureText("N O V A");
            float halfText = textWidth / 2f;
            labelShader = new LinearGradient(center.x - halfText, 0, center.x + halfText, 0, gradientColors, null, Shader.TileMode.CLAMP);
        }
        paint.setShader(labelShader);
        canvas.drawText("N O V A", center.x, center.y + AppUtils.dpToPx(mContext, 5.0F), paint);
        if (highlightIndex > -1 && highlightIndex < count) {
            // The shadow sits at 120/150 of maxBarLength times the segment magnitude from the
            // centre. With maxBarLength 150 and magnitude 0.45, that is about 54 px.
            float bias = maxBarLength / 150f * 120f;
            float shadowDist = bias * segments.get(highlightIndex).magnitude;
            polarToPoint(center.x, center.y, (int) shadowDist, segments.get(highlightIndex).angle, this.highlightPoint);
            paint.setAlpha(128);
            canvas.drawText("N O V A", highlightPoint.x, highlightPoint.y + AppUtils.dpToPx(mContext, 5.0F), paint);
            paint.setAlpha(255);
        }
        paint.setShader(null);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    @Override
    public final void updateGradient() {
        int[] colors = ThemeUtils.isDarkMode() ? parseColors(currentInfo.getDarkColors()) : parseColors(currentInfo.getLightColors());
        gradientColors = new int[colors.length + 1];
        System.arraycopy(colors, 0, gradientColors, 0, colors.length);
        // Repeating the first colour at the end lets the sweep gradient meet itself at 360 degrees
        // without a seam.
        gradientColors[gradientColors.length - 1] = gradientColors[0];
        labelShader = null;
        int width = this.getWidth();
        int height = this.getHeight();
        // Geometry is recomputed only once the view has a size, and all radii scale with the
        // shorter side. For example, 600 px gives baseRadius 60, maxBarLength 150 and innerOffset
        // 24.
        if (width > 0 && height > 0) {
            int base = Math.min(width, height);
            center.set(width / 2, height / 2);
            baseRadius = base / 10;
            maxBarLength = base / 4f;
            innerOffset = base / 25f;
            outerRadius = (base / 2f) - AppUtils.dpToPx(mContext, 4.0F);
            // Stroke starts at 2dp, is scaled by the shorter side over 300dp, and is clamped to
            // 0.7dp..2dp; a 150dp side yields 1dp.
            strokeWidth = AppUtils.dpToPx(mContext, 2.0F);
            strokeWidth = Math.min(AppUtils.dpToPx(mContext, 2.0F), Math.max(AppUtils.dpToPx(mContext, 0.7F), strokeWidth * ((float) base / AppUtils.dpToPx(mContext, 300.0F))));
            // On views smaller than 120dp, onDraw skips the label.
            compact = base < AppUtils.dpToPx(mContext, 120.0F);
            sweepShader = new SweepGradient(center.x, center.y, gradientColors, null);
            allocateBuffers();
        }
    }

    /**
     * With the 150-entry offset in onFftData, this default of 220 lays out 70 segments.
     */
    @Override
    public int getDefaultCounts() {
        return 220;
    }

    @Override
    public int getMinCounts() {
        return 160;
    }

    @Override
    public int getMaxCounts() {
        return 300;
    }

    @Override
    public String[] getDefaultDarkColors() {
        return new String[]{
                "#FF7EF2A9",
                "#FF93FFDE",
                "#FFB5B2FF"
        };
    }

    @Override
    public String[] getDefaultLightColors() {
        return new String[]{
                "#FFFF6DE7",
                "#FFFFB6BA",
                "#FFFFECC8"
        };
    }

    @Override
    public String getDefaultTag() {
        return "wave_ring_view";
    }
}
