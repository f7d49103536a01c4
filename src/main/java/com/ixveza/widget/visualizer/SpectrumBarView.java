/*
 * Draws a row of rounded bars rising from the bottom edge, mirrored left to right, whose heights
 * follow audio magnitudes with a quick rise and a slow fall. onFftData fills a mirrored byte
 * buffer, then under lock sets the bar count and smooths each bar's height before scheduling a
 * frame. onDraw lays out and paints the bars from those heights. The paint's shader is a linear
 * gradient built by updateShader from colors loaded in updateGradient, and it is rebuilt on size
 * changes.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.ixveza.widget3.model.VisualizeInfo;

/**
 * 频谱线（对称镜像）
 */
public class SpectrumBarView extends BaseVisualizer {
    public final RectF barRect = new RectF();
    public final Object lock = new Object();
    public final Paint paint =  new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Smoothed bar heights in pixels. Only the first barCount entries are drawn, and the array
     * only ever grows.
     */
    public float[] barHeights;
    public int[] gradientColors;
    /**
     * Zero until the first audio frame, so nothing is drawn before data arrives.
     */
    public int barCount = 0;
    public byte[] rawBuffer ;


    public SpectrumBarView(Context context) throws Exception {
        this(context, null);
    }

    public SpectrumBarView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public SpectrumBarView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        int maxCounts = getMaxCounts();
        rawBuffer = new byte[maxCounts];
        barHeights = new float[maxCounts];
    }

    public SpectrumBarView(Context context, VisualizeInfo sharedPrefInfo, VisualizeInfo widgetModelInfo) {
        super(context, sharedPrefInfo, widgetModelInfo);
        paint.setStyle(Paint.Style.FILL);
        int maxCounts = getMaxCounts();
        rawBuffer = new byte[maxCounts];
        barHeights = new float[maxCounts];
    }

    @Override
    public final boolean isLineStyle() {
        return true;
    }

    @Override
    public int getDefaultCounts() {
        return 60;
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
    public String getDefaultTag() {
        return "spectrum_bar_view";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int heights = getHeight();
        if (width <= 0 || heights <= 0) return;
        synchronized (lock) {
            if (barCount == 0 )
                return;
            float spacing = currentInfo.getSpacing();
            // The width left after barCount + 1 gaps is split evenly: 600px, 60 bars and spacing 2
            // give (600 - 122) / 60, about 7.97px per bar.
            float barWidth = (width - (barCount + 1) * spacing) / barCount;
            if (barWidth <= 0) barWidth = 1;
            float corner = barWidth * 0.4f;

            for (int i = 0; i < barCount; i++) {
                float h = barHeights[i];
                // Heights are kept between 2px, so silent bars stay visible, and the view height.
                if (h < 2) h = 2;
                if (h > heights) h = heights;
                float x = spacing + i * (barWidth + spacing);
                float top = heights - h;
                barRect.set(x, top, x + barWidth, heights);
                canvas.drawRoundRect(barRect, corner, corner, paint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w, h);
    }

    @Override
    public final void onFftData(byte[] waveform) {
        if (!isShown() || waveform.length == 0)
            return;
        int bufferLength = currentInfo.getCounts();
        int halfCount = bufferLength / 2;
        // 调整缓冲区大小
        if (rawBuffer.length < bufferLength) {
            rawBuffer = new byte[bufferLength];
        }
        // With an odd count the loop also reaches the middle bar, which mirrors onto itself.
        for (int i = 0; i < (bufferLength + 1) / 2; i++) {
            // Bar i and its mirror both read sample halfCount - i, clamped to at least 3 and at
            // most the last sample. With 60 bars, the edge bars read sample 30 and the middle bars
            // read sample 3.
            int sourceIndex = Math.min(Math.max(halfCount - i, 3), waveform.length - 1);
            // 计算音值并镜像填充
            byte value = (byte) Math.abs(waveform[sourceIndex]);
            rawBuffer[i] = value;
            rawBuffer[bufferLength - 1 - i] = value;
        }
        synchronized (lock) {
            // 更新缓冲区引用和柱数量
            byte[] newBuffer = rawBuffer;
            barCount = bufferLength;
            // 初始化平滑数组
            if (barHeights.length < barCount) {
                barHeights = new float[barCount];
            }
            for (int i = 0; i < barCount; i++) {
                // Targets run from 0 to 512px at 4px per magnitude step.
                float targetHeight = (newBuffer[i] & 0xFF) * 4f;
                // Bars jump up at once but fall by blending 88% of the old height with 12% of the
                // target; for example, 400 moving toward 0 goes to 352, then about 310.
                if (barHeights[i] < targetHeight) {
                    barHeights[i] = targetHeight;
                } else {
                    barHeights[i] = barHeights[i] * 0.88f + targetHeight * 0.120000005f;
                }
            }
        }
        scheduleFrame();
        return;
    }

    public final void updateShader(int w, int h) {
        // Does nothing until updateGradient has loaded colors, so a size change before that leaves
        // the paint without a shader.
        if (w <= 0 || h <= 0 || gradientColors == null || gradientColors.length == 0) return;
        boolean vertical = getGradientDirection() == VisualizeInfo.GradientDirection.VERTICAL;
        // In vertical mode the gradient runs from (0, h) up to (0, 0); otherwise it runs from (0,
        // 0) across to (w, 0).
        int startX = vertical ? 0 : w;
        int startY = vertical ? h : 0;
        int endX = 0;
        int endY = 0;
        LinearGradient gradient = new LinearGradient(endX, startY, startX, endY, gradientColors, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }


    @Override
    public final void updateGradient() {
        boolean darkModeEnabled = unnamed.ThemeUtils.isDarkMode();
        gradientColors = parseColors(darkModeEnabled ? currentInfo.getDarkColors() : currentInfo.getLightColors());
        updateShader(getWidth(), getHeight());
        // Redraws so that new theme colors appear without waiting for audio.
        invalidate();
    }
}
