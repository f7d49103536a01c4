/*
 * Draws two six-pointed stars, each an outlined circle with two interleaved triangles. One star's
 * radius and angle follow loudness; the other stays at full size, turns one step per frame and
 * flickers between two theme colors. updateGradient fixes the center, the radii and the turning
 * star's points from the view size. onFftData sums magnitudes into setWaveData, which recomputes
 * the pulsing star's points, and onDraw paints both under lock. Nothing is drawn until
 * updateGradient has set a nonzero center.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ixveza.widget3.model.VisualizeInfo;

import java.util.Random;

/**
 * 双三角形旋转效果（六芒星）
 */
public class HexagramView extends BaseVisualizer {
    public final Object lock = new Object();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    /**
     * Vertices of the loudness-following star, recomputed on every setWaveData call.
     */
    public final android.graphics.Point[] pulsePoints = new android.graphics.Point[6];
    /**
     * Vertices of the turning star, set once per size at outerRadius. The turning comes from
     * rotating the canvas, not from changing these points.
     */
    public final android.graphics.Point[] spinPoints = new android.graphics.Point[6];
    /**
     * Canvas rotation for the turning star, advanced by 1 each frame and wrapped at 360.
     */
    public float rotation = 0f;
    public int centerX;
    public int centerY;
    public int outerRadius;
    public int maxRadius;
    /**
     * Last value passed to setWaveData. It drives the turning star's opacity and the pulsing
     * star's angle offset.
     */
    public float waveLevel;

    public HexagramView(Context context) throws Exception {
        this(context, null);
    }

    public HexagramView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public HexagramView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        initPoints();
    }

    public HexagramView(Context context, VisualizeInfo sharedPrefInfo, VisualizeInfo widgetModelInfo) {
        super(context, sharedPrefInfo, widgetModelInfo);
        initPoints();
    }
    @Override
    public String getDefaultTag() {
        return "hexagram_view";
    }

    @Override
    public int getDefaultCounts() {
        return 100;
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
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if (centerX == 0)
                return;// 还没有初始化完成
            // 绘制呼吸六芒星（baseColor）
            drawHexagram(canvas, pulsePoints, false);
            // 绘制旋转六芒星（随机颜色）
            rotation = (rotation + 1) % 360;
            // save and restore confine the rotation to the turning star, so later drawing is
            // unaffected.
            canvas.save();
            canvas.rotate(rotation, centerX, centerY);
            drawHexagram(canvas, spinPoints, true);
            canvas.restore();
        }
    }

    @Override
    public final void onFftData(byte[] waveform) {
        if (!isShown() || waveform.length == 0)
            return;
        float flux = 0f;
        // 累加前 128 个采样的幅值
        for (int i = 0; i < 128; i++) {
            // Exactly 128 terms are summed. When fewer samples arrive, the index clamps to the
            // last sample, which is then counted repeatedly.
            flux += Math.abs(waveform[Math.min(i, waveform.length - 1)]);
        }
        // Doubling lets the sum reach 128 * 128 * 2 = 32768, against the 10000 scale used in
        // setWaveData.
        flux *= 2f;
        setWaveData(flux);
    }
    public final void drawHexagram(Canvas canvas, android.graphics.Point[] points, boolean isRotating) {
        float radius = this.outerRadius;
        if (!isRotating)
            radius = (int) Math.sqrt(Math.pow(points[0].x - centerX, 2) + Math.pow(points[0].y - centerY, 2));
        boolean darkModeEnabled = unnamed.ThemeUtils.isDarkMode();
        VisualizeInfo info = currentInfo;
        if (isRotating) {
            // Opacity rises from 150 to 255 as waveLevel goes from 0 to 10000; for example, 5000
            // gives 202.
            int alpha = (int) (150 + 105 * Math.min(1, (waveLevel / 10000f)));
            // Picks theme color 1 or 2 anew on each frame, so the turning star flickers between
            // them.
            int colorIndex = random.nextBoolean() ? 1 : 2;
            paint.setColor(darkModeEnabled ? currentInfo.getDarkColor(colorIndex) : currentInfo.getLightColor(colorIndex));
            paint.setAlpha(alpha);
        } else {
            paint.setColor(darkModeEnabled ? info.getDarkColor(0) : info.getLightColor(0));
            paint.setAlpha(255);
        }
        canvas.drawCircle(centerX, centerY, (int) radius, paint);
        // Vertices 0, 2, 4 and 1, 3, 5 form two triangles, which together give the six-pointed
        // outline.
        drawSegment(canvas, points[0], points[2]);
        drawSegment(canvas, points[2], points[4]);
        drawSegment(canvas, points[4], points[0]);
        drawSegment(canvas, points[1], points[3]);
        drawSegment(canvas, points[3], points[5]);
        drawSegment(canvas, points[5], points[1]);
    }

    public final void drawSegment(Canvas canvas, android.graphics.Point p1, android.graphics.Point p2) {
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
    }

    public final void initPoints() {
        // Creates the Point objects up front, so both arrays are non-null before polarToPoint
        // receives them.
        for (int i = 0; i < 6; i++) {
            // 初始点 - 坐标在 updateGradient 与 setWaveData 中计算
            pulsePoints[i] = new android.graphics.Point();
            spinPoints[i] = new android.graphics.Point();
        }
    }

    @Override
    public final void updateGradient() {
        // Every shape is drawn as a 3px outline, and these paint settings are reapplied on each
        // call.
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) return;
        centerX = w / 2;
        centerY = h / 2;
        // 计算外圈半径与最大脉冲半径
        outerRadius = Math.min(w, h) / 2 - 6;
        maxRadius = outerRadius - currentInfo.getSpacing();
        synchronized (lock) {
            // 初始化点坐标
            for (int i = 0; i < 6; i++) {
                polarToPoint(centerX, centerY, outerRadius, (i + 1) * 60, spinPoints[i]);
            }
        }
    }

    public void setWaveData(float waveform) {
        synchronized (lock) {
            this.waveLevel = waveform;
            // Radius scales with waveform / 10000, floored at 0.2. A value of 5000 gives half of
            // maxRadius, 1000 still gives a fifth, and values above 10000 reach past maxRadius.
            float normalized = Math.max(0.2f, waveform / 10000f);
            int radius = (int) (maxRadius * normalized);
            // 计算六个点的坐标
            for (int i = 0; i < 6; i++) {
                // The angle arguments step by 60 and are all shifted by waveLevel, so the pulsing
                // star also turns with loudness.
                polarToPoint(centerX, centerY, radius, (i + 1) * 60 + waveLevel, pulsePoints[i]);
            }
        }
        scheduleFrame();
    }
}
