/*
 * Draws audio magnitudes as a row of rounded vertical bars, each topped by a small block that the
 * bar pushes up and that falls back when the bar drops. onFftData reorders and mirrors the input
 * into waveData. setWaveData then turns it into bar and block rectangles under lock, and onDraw
 * only replays those rectangles with the shared gradient paint. The rectangles are allocated once,
 * at getMaxCounts(), and reused. The blocks keep their position between calls, which is what makes
 * them fall gradually.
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

import unnamed.ThemeUtils;

/**
 * 音频波形频谱视图类，用于展示音频波形数据
 * 该类通过接收音频数据，并将其转换为柱状图式的频谱条进行展示
 */
public class ColumnarView extends BaseVisualizer {
    /**
     * Guards barCount, bars and barBackgrounds between setWaveData and onDraw.
     */
    public final Object lock = new Object();

    public int barCount = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Has a fixed length of getMaxCounts(), and barCount limits how many are drawn.
     */
    public RectF[] bars;
    /**
     * Block rectangles whose top persists across calls so each block can rise and fall.
     */
    public RectF[] barBackgrounds;
    public byte[] waveData;
    public byte[] magnitudes;

    public int[] gradientColors;

    public ColumnarView(Context context) throws Exception {
        this(context, null);
    }

    public ColumnarView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public ColumnarView(Context context, AttributeSet attrs, int styleAttr) throws Exception {
        super(context, attrs, styleAttr);
        paint.setStyle(Paint.Style.FILL);
        allocateRects();
    }

    public ColumnarView(Context context, VisualizeInfo currentInfo, VisualizeInfo defaultInfo) {
        super(context, currentInfo, defaultInfo);
        paint.setStyle(Paint.Style.FILL);
        allocateRects();
    }

    @Override
    public String getDefaultTag() {
        return "columnar_view";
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
    public int getDefaultCounts() {
        return 40;
    }

    @Override
    public int getMaxCounts() {
        return 120;
    }

    @Override
    public final boolean isLineStyle() {
        return true;
    }

    /**
     * 处理接收到的音频波形数据
     *
     * @param data 音频波形数据
     *             该方法取数据的幅度，镜像成字节数组，用于可视化展示
     */
    @Override
    public final void onFftData(byte[] data) {
        if (!isShown() || data.length == 0) return;
        final int counts = this.currentInfo.getCounts();
        // 取count一半的点，再镜像到另一半
        int half = counts / 2;
        // 重新分配缓冲区，前半部取数据，后半部镜像
        if (magnitudes == null || magnitudes.length != half) {
            magnitudes = new byte[half];
        }
        if (waveData == null || waveData.length != counts) {
            waveData = new byte[counts];
        }
        // 前半部倒序取数据
        for (int i = 0; i < half; i++) {
            byte a;
            if (i == half - 1) {
                // 最后一个点取固定下标
                a = (byte) Math.abs(data[Math.min(3, data.length - 1)]);
            } else {
                a = (byte) Math.abs(data[Math.min(half - i, data.length - 1)]);
            }
            magnitudes[i] = a;
            waveData[i] = a;
        }
        // 后半部镜像
        for (int i = 0; i < half; i++) {
            // The second half is the first half reversed, so waveData is symmetric: for half 20,
            // waveData[20] equals magnitudes[19] and waveData[39] equals magnitudes[0].
            waveData[half + i] = magnitudes[half - i - 1];
        }
        setWaveData(waveData);
    }

    /**
     * Allocates one bar and one block rectangle per possible count so setWaveData can update them
     * in place.
     */
    public final void allocateRects() {
        int maxCounts = this.getMaxCounts();
        bars = new RectF[maxCounts];
        barBackgrounds = new RectF[maxCounts];
        for (int i = 0; i < maxCounts; i++) {
            bars[i] = new RectF();
            barBackgrounds[i] = new RectF();
        }
    }

    /**
     * 更新渐变色，更新shader
     */
    public final void updateGradient2() {
        int width = getWidth();
        int height = getHeight();
        // Returns until the view has a size, which is why onSizeChanged calls it again.
        if (width <= 0 || height <= 0) return;
        int[] gradientColors = this.gradientColors;
        if (gradientColors == null || gradientColors.length == 0) return;
        float startX = 0;
        boolean isVertical = (this.getGradientDirection() == VisualizeInfo.GradientDirection.VERTICAL) ? true : false;
        float endX = isVertical ? 0 : width;
        float startY = 0;
        float endY = isVertical ? height : 0;
        // The arguments are (x0, y0, x1, y1) = (0, endY, endX, 0). Vertical runs from (0, height)
        // up to (0, 0), so the first color is at the bottom. Horizontal runs from (0, 0) to
        // (width, 0), so the first color is on the left.
        LinearGradient shader = new LinearGradient(startX, endY, endX, startY, gradientColors, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    /**
     * 根据主题更新渐变色
     */
    @Override
    public final void updateGradient() {
        boolean isDarkMode = ThemeUtils.isDarkMode();
        VisualizeInfo info = currentInfo;
        int[] colors = null;
        if (isDarkMode) {
            colors = parseColors(info.getDarkColors());
        } else {
            colors = parseColors(info.getLightColors());
        }
        // No wrap color is appended here, unlike the sweep gradients of the ring views, because a
        // linear gradient has two separate ends.
        this.gradientColors = colors;
        updateGradient2();
        invalidate();
    }

    /**
     * 重写onSizeChanged方法，在视图大小变化时更新渐变色
     *
     * @param w    新宽度
     * @param h    新高度
     * @param oldw 原来的宽度
     * @param oldh 原来的高度
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient2();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getHeight() <= 0) return;
        synchronized (lock) {
            for (int i = 0; i < barCount; i++) {
                // Bars and blocks share one paint, so both take the same gradient, laid out over
                // the whole view.
                canvas.drawRoundRect(bars[i], 5, 5, paint);
                canvas.drawRoundRect(barBackgrounds[i], 8, 8, paint);
            }
        }
    }

    public void setWaveData(byte[] fft) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) return;
        int spacing = currentInfo.getSpacing();
        int count = currentInfo.getCounts();
        // 计算每个条的宽度
        int barWidth = Math.max(1, (int) ((width - spacing * (count + 1)) / Math.max(1, count)));
        // 缝隙
        float space = (width - barWidth * count) / (count + 1.0f);
        float maxHeight = height;
        synchronized (lock) {
            // Bars beyond the rectangle pool are dropped, so at most getMaxCounts() bars are
            // drawn.
            barCount = Math.min(fft.length, bars.length);
            // Magnitudes from onFftData range from 0 to 128, so 128 fills the full height and 64
            // fills half.
            float scale = maxHeight / 128f;
            // 方块参数
            float blockHeight = currentInfo.getBlockHeight();
            float dropSpeed = currentInfo.getBlockSpeed();
            float gap = currentInfo.getColumnBlockSpacing();
            for (int i = 0; i < barCount; i++) {
                float magnitude = fft[i] & 0xFF;
                float barHeight = magnitude * scale;
                // A 5 px minimum keeps silent bars visible.
                if (barHeight < 5) barHeight = 5;
                float top = maxHeight - barHeight;
                float left = space + i * (barWidth + space);
                float right = left + barWidth;
                float bottom = maxHeight;
                bars[i].set(left, top, right, bottom);
                // 方块区（距离频谱条一定间距，barTop-blockHeight-gap，下方向下跳动）
                float blockTop = top - blockHeight - gap;
                // 方块被顶起，否则向下掉落
                if (blockTop < barBackgrounds[i].top) {
                    barBackgrounds[i].top = blockTop;
                } else {
                    barBackgrounds[i].top += dropSpeed;
                }
                // 保证方块不穿透频谱条
                if (barBackgrounds[i].top > maxHeight - blockHeight) {
                    barBackgrounds[i].top = maxHeight - blockHeight;
                }
                barBackgrounds[i].bottom = barBackgrounds[i].top + blockHeight;
                barBackgrounds[i].left = left;
                barBackgrounds[i].right = right;
            }
        }
        scheduleFrame();
    }
}
