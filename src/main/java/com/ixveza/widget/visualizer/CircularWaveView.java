/*
 * Renders audio data as a closed, smoothly curved ring whose radius at each angle follows the
 * latest magnitudes, mirrored so both halves match. onFftData turns the incoming bytes into
 * waveFloats and rebuilds the shared Path under lock. onDraw then strokes that Path with a
 * rotating sweep gradient and adds a faint reference circle. center is set by onSizeChanged or
 * updateGradient and read by both buildPath and onDraw, so a path built before sizing uses a zero
 * center.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import com.ixveza.widget3.model.VisualizeInfo;

import unnamed.ThemeUtils;
import unnamed.ToastUtils;

public class CircularWaveView extends BaseVisualizer {
    /**
     * Guards count, waveFloats and path, which onFftData writes and onDraw reads.
     */
    public final Object lock = new Object();
    /**
     * Held in degrees and applied to both the canvas and the gradient matrix in onDraw.
     */
    public float rotation = 0; // 当前旋转角度
    public final Matrix rotationMatrix = new Matrix();
    public float[] waveFloats;
    public byte[] waveBytes;
    /**
     * These scratch points are reused by buildPath for every segment, so no PointF is allocated
     * per data frame.
     */
    public final PointF pointOut = new PointF();
    public final PointF control1 = new PointF();
    public final PointF control2 = new PointF();
    /**
     * 实际使用的波形点数，会在 onFftData 中动态改变
     */
    public int count = 0;
    /**
     * Built lazily in onDraw and set back to null whenever center or colors change.
     */
    public SweepGradient sweepGradient;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Point center;
    public final Path path;
    public int[] gradientColors;

    public CircularWaveView(Context context) throws Exception {
        this(context, null);
    }

    public CircularWaveView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public CircularWaveView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        this.center = new Point();
        this.path = new Path();
        //预先分配内存
        int maxCounts = this.getMaxCounts();
        // Fields are still null here, so both buffers always start at getMaxCounts() (200)
        // entries. onFftData then reallocates only if the configured count is larger than that.
        if (waveBytes == null || waveBytes.length < maxCounts) {
            waveBytes = new byte[maxCounts];
        }
        if (waveFloats == null || waveFloats.length < maxCounts) {
            waveFloats = new float[maxCounts];
        }
    }

    public CircularWaveView(Context context, VisualizeInfo currentInfo, VisualizeInfo defaultInfo) {
        super(context, currentInfo, defaultInfo);
        paint.setStyle(Paint.Style.STROKE);
        this.center = new Point();
        this.path = new Path();
        //预先分配内存
        int maxCounts = this.getMaxCounts();
        if (waveBytes == null || waveBytes.length < maxCounts) {
            waveBytes = new byte[maxCounts];
        }
        if (waveFloats == null || waveFloats.length < maxCounts) {
            waveFloats = new float[maxCounts];
        }
    }


    @Override
    public int getDefaultCounts() {
        return 120;
    }

    @Override
    public int getMaxCounts() {
        return 200;
    }

    @Override
    public int getMinCounts() {
        return 60;
    }

    @Override
    public String getDefaultTag() {
        return "circular_wave_view";
    }

    @Override
    public String[] getDefaultDarkColors() {
        return new String[]{"#FF7EF2A9", "#FF93FFDE", "#FFB5B2FF"};
    }

    @Override
    public String[] getDefaultLightColors() {
        return new String[]{"#FFFF6DE7", "#FFFFB6BA", "#FFFFECC8"};
    }

    @Override
    public final void onFftData(byte[] bytes) {
        // Skips all work while hidden, so path keeps its last shape until data arrives again.
        if (!isShown()) return;
        int counts = this.currentInfo.getCounts();
        //更新一下当前byte数组
        if (waveBytes == null || waveBytes.length < counts) {
            waveBytes = new byte[counts];
        }
        // Mirrors the first half onto the second so the ring is symmetric. For counts 120, half is
        // 60, and i = 0 fills indices 0 and 119. With an odd count half rounds up, so the middle
        // index is written too.
        int half = (counts + 1) / 2;
        for (int i = 0; i < half; i++) {
            // A byte of -40 becomes 40. The index is clamped, so an input shorter than half
            // repeats its last byte.
            byte newMagnitude = (byte) Math.max(0, Math.abs(bytes[Math.min(i, bytes.length - 1)]));
            waveBytes[i] = newMagnitude; // 左半边
            waveBytes[counts - 1 - i] = newMagnitude; // 右半边镜像
        }
        byte[] magnitudes = this.waveBytes;
        synchronized (lock) {
            // 更新点数
            count = counts;
            //更新对应的float数组
            if (waveFloats == null || waveFloats.length < counts) {
                waveFloats = new float[counts];
            }
            //缓存counts的数据到float数组
            for (int i = 0; i < counts; i++) {
                // Masking reads the byte as unsigned, and each unit adds 3 px of radius before
                // scaling, so 40 becomes 120.
                waveFloats[i] = (magnitudes[i] & 0xFF) * 3.0f;
            }
            // The path is built here rather than in onDraw, so drawing only replays the finished
            // path.
            buildPath();
        }
        //最后刷新视图
        this.scheduleFrame();
    }

    public final void buildPath() {
        path.reset();
        if (count == 0) return;
        int cx = center.x;
        int cy = center.y;
        // A 400x300 view gives center (200,150), maxRadius 140 and minRadius 93. Before sizing,
        // center is zero, so both radii fall back to 20.
        int maxRadius = Math.min(cx, cy) - 10;
        if (maxRadius <= 0) maxRadius = 20;
        int minRadius = Math.max(20, maxRadius * 2 / 3); // 内圆占比
        // With 120 points each step is 3 degrees, and the last point sits at 357, so close() joins
        // it back to 0.
        float angleStep = 360f / count;
        // 计算最大波形值
        float waveMax = 0f;
        for (int i = 0; i < count; i++) {
            if (waveFloats[i] > waveMax) waveMax = waveFloats[i];
        }
        // 计算缩放因子，防止波形溢出
        float scale = 1f;
        if (minRadius + waveMax > maxRadius && waveMax > 0) {
            scale = (maxRadius - minRadius) / waveMax;
        }
        for (int i = 0; i < count; i++) {
            float amplitude = waveFloats[i] * scale;
            float r = Math.min(minRadius + amplitude, maxRadius);
            float theta = i * angleStep;
            PointF pOut = this.pointOut;
            polarToPoint(cx, cy, (int) r, theta, pOut);
            if (i == 0) {
                path.moveTo(pOut.x, pOut.y);
            } else {
                float ampPrev = waveFloats[i - 1] * scale;
                float rPrev = Math.min(minRadius + ampPrev, maxRadius);
                float thetaPrev = (i - 1) * angleStep;
                float thetaCur = theta;
                // Each cubic runs from the previous point to the current one. Its two control
                // points sit at the quarter and three-quarter marks in both angle and radius,
                // measured through this midpoint, which rounds the ring between samples.
                float thetaMid = (thetaPrev + thetaCur) / 2f;
                float rMid = Math.min((ampPrev + amplitude) / 2f + minRadius, maxRadius);
                PointF c1 = this.control1;
                polarToPoint(cx, cy, (rPrev + rMid) / 2f, (thetaPrev + thetaMid) / 2f, c1);
                PointF c2 = this.control2;
                polarToPoint(cx, cy, (rMid + r) / 2f, (thetaMid + thetaCur) / 2f, c2);
                path.cubicTo(c1.x, c1.y, c2.x, c2.y, pOut.x, pOut.y);
            }
        }
        // close() adds a straight edge from the last point back to the first.
        path.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colors load on the first draw, and again on each later draw for as long as none parse.
        if (gradientColors == null) {
            // 加载渐变色
            updateColors();
        }
        int[] gradientColors = this.gradientColors;
        if (gradientColors == null) {
            return;
        }
        if (sweepGradient == null) {
            // 使用渐变
            sweepGradient = new SweepGradient(center.x, center.y,
                    gradientColors, null);
        }
        synchronized (lock) {
            // The gradient's local matrix and the canvas are both rotated, so on screen the path
            // turns by rotation and the colors by the sum of the two.
            rotationMatrix.setRotate(rotation, center.x, center.y);
            sweepGradient.setLocalMatrix(rotationMatrix);
            paint.setShader(sweepGradient);
            paint.setStrokeWidth(3f);
            paint.setAlpha(255);
            canvas.save();
            canvas.rotate(rotation, center.x, center.y);
            if (!path.isEmpty()) canvas.drawPath(path, paint);
            canvas.restore();
        }
        // 绘制参考圆
        paint.setShader(null);
        paint.setColor(gradientColors[0]);
        paint.setAlpha(120);
        paint.setStrokeWidth(1f);
        // The reference circle sits 10 px inside maxRadius, which puts it between the inner base
        // radius and the highest peaks of a sized view.
        int refRadius = Math.min(center.x, center.y) - 20;
        if (refRadius > 0) canvas.drawCircle(center.x, center.y, refRadius, paint);
        // 持续旋转
        rotation = (rotation + 0.3f) % 360;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center.set(w / 2, h / 2);
        // Set to null so the next onDraw rebuilds the gradient around the new center.
        sweepGradient = null;
    }

    public final void updateColors() {
        boolean isDarkMode = ThemeUtils.isDarkMode();
        VisualizeInfo info = this.currentInfo;
        int[] colors = null;
        if (isDarkMode) {
            colors = parseColors(info.getDarkColors());
        } else {
            colors = parseColors(info.getLightColors());
        }
        if (colors.length > 0) {
            // The first color is repeated at the end so the sweep blends back into its start at
            // 360 degrees instead of jumping; three colors become four. If none parse, the
            // previous gradientColors stay.
            gradientColors = new int[colors.length + 1];
            System.arraycopy(colors, 0, gradientColors, 0, colors.length);
            gradientColors[gradientColors.length - 1] = gradientColors[0];
        }
    }

    @Override
    public final void updateGradient() {
        updateColors();
        sweepGradient = null;
        // Uses the measured size rather than onSizeChanged's values, so calling it before
        // measurement puts center at zero.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int cx = width / 2;
        int cy = height / 2;
        center.set(cx, cy);
    }
}
