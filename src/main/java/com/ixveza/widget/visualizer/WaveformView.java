/*
 * Draws a mirrored zigzag waveform. onFftData folds the first half of the bytes into a symmetric
 * sample buffer, converts it into alternating up and down line segments across the view width, and
 * stores them in linePoints under lock. onDraw replays that buffer with one drawLines call.
 * updateGradient picks the theme colours, and updateGradient3 turns them into a linear shader on
 * the shared paint once the view has a size.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.ixveza.widget3.model.VisualizeInfo;

import unnamed.ThemeUtils;

public class WaveformView extends BaseVisualizer {
    public final Object lock = new Object();
    public final Paint paint = new Paint(1);
    public byte[] samples;
    public float[] linePoints;
    /**
     * Number of line segments held in linePoints; it stays 0 until the first complete update, so
     * onDraw draws nothing before then.
     */
    public int pointCount = 0;
    public int[] gradientColors;

    // 构造方法
    public WaveformView(Context context) throws Exception {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Buffers start sized from getMaxCounts and are grown in onFftData if counts exceed it;
        // when counts shrink, only the leading part is used.
        int max = getMaxCounts();
        samples = new byte[max];
        linePoints = new float[(max - 1) * 4];
    }

    public WaveformView(Context context, VisualizeInfo oldInfo, VisualizeInfo newInfo) {
        super(context, oldInfo, newInfo);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        int max = getMaxCounts();
        samples = new byte[max];
        linePoints = new float[(max - 1) * 4];
    }

    @Override
    public final boolean isLineStyle() {
        return true;
    }

    @Override
    public final void onFftData(byte[] bytes) {
        if (!isShown() || bytes.length == 0)
            return;
        int count = currentInfo.getCounts(); // 总点数

        if (samples.length < count) {
            samples = new byte[count];
        }

        // Values are written from both ends toward the middle. For count 5, halfCount is 3, sample
        // i lands at positions i and 4-i, and position 2 is written twice.
        int halfCount = (count + 1) / 2;

        for (int i = 0; i < halfCount; i++) {
            // 按索引取值，越界时取最后一个
            byte value = (byte) Math.abs(bytes[Math.min(i, bytes.length - 1)]);

            // 左半部分
            samples[i] = value;
            // 右半部分镜像
            samples[count - 1 - i] = value;
        }

        final byte[] waveform = samples;
        paint.setStrokeWidth(3f);

        final int width = this.getWidth();
        final int height = this.getHeight();
        // Samples are refreshed even when the geometry step is skipped; fewer than two points
        // cannot form a line.
        if (width <= 0 || height <= 0 || count < 2)
            return;

        synchronized (lock) {
            pointCount = count - 1;
            int requiredSize = pointCount * 4;
            if (linePoints.length < requiredSize) {
                linePoints = new float[requiredSize];
            }

            float centerY = height / 2f;
            float maxAmp = (height - 3f) / 2f;
            // Dividing by pointCount puts the last point at x = width; for example, 100 counts on
            // 990 px gives a 10 px step.
            float horizontalStep = (float) width / pointCount;

            float prevX = 0;
            float prevY = centerY;

            for (int i = 0; i < count; i++) {
                float x = i * horizontalStep;
                float amplitude = waveform[i] & 0xFF;

                float scale = 1.8f;
                int scaledAmp = (int) (amplitude * scale);
                // Even points go down and odd points go up, so each amplitude becomes one leg of a
                // zigzag.
                int yOffset = (i % 2 == 0) ? scaledAmp : -scaledAmp;
                // Offsets are clamped to half the height less 3 px. With height 200, amplitude 60
                // scales to 108 and is clipped to 98.5.
                float y = centerY + Math.max(-maxAmp, Math.min(maxAmp, yOffset));

                // Each point after the first closes the segment from the previous point, giving
                // count - 1 segments of 4 floats each.
                if (i > 0) {
                    int index = (i - 1) * 4;
                    linePoints[index] = prevX;
                    linePoints[index + 1] = prevY;
                    linePoints[index + 2] = x;
                    linePoints[index + 3] = y;
                }

                prevX = x;
                prevY = y;
            }
        }

        scheduleFrame();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if (pointCount > 0) {
                canvas.drawLines(linePoints, 0, pointCount * 4, paint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        updateGradient3();
    }

    /**
     * A horizontal gradient runs from x 0 to width; a vertical one runs from y height up to 0, so
     * its colours go bottom to top. Does nothing until colours and a size both exist.
     */
    public final void updateGradient3() {
        final int width = getWidth();
        final int height = getHeight();
        if (width <= 0 || height <= 0 || gradientColors == null || gradientColors.length == 0) {
            return;
        }

        VisualizeInfo.GradientDirection direction = getGradientDirection();

        boolean isVertical = direction == VisualizeInfo.GradientDirection.VERTICAL;

        float endX = isVertical ? 0 : width;
        float endY = isVertical ? height : 0;

        LinearGradient waveformGradient = new LinearGradient(
                0, endY,    // 渐变起点（左下角或左上角）
                endX, 0,       // 渐变终点（左上角或右上角）
                gradientColors,
                null,
                Shader.TileMode.CLAMP);

        // 应用到画笔
        paint.setShader(waveformGradient);
    }

    @Override
    public final void updateGradient() {
        int[] colors = ThemeUtils.isDarkMode() ? parseColors(currentInfo.getDarkColors())
                : parseColors(currentInfo.getLightColors());
        gradientColors = colors;

        // Before the view has a width, the shader is built later through onSizeChanged.
        if (getWidth() > 0)
            updateGradient3();
    }

    @Override
    public int getDefaultCounts() {
        return 100;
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
        return "waveform_view";
    }

    @Override
    public VisualizeInfo.GradientDirection getGradientDirection() {
        // A null direction falls back to horizontal.
        VisualizeInfo.GradientDirection d = currentInfo.getGradientDirection();
        if (d == null) {
            return VisualizeInfo.GradientDirection.HORIZONTAL;
        }
        return d;
    }
}
