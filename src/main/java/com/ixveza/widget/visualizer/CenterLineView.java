/*
 * Draws a faint full-size band and, over it, a centered gradient bar whose width follows audio
 * energy. onFftData sums absolute values over each half of the FFT buffer and passes the larger
 * sum to setWaveData. setWaveData maps that sum to a target half-width and eases animatedWidth
 * toward it, scheduling a frame while the two still differ. updateGradient derives the band's
 * translucent color and the bar's gradient colors from the theme's color list,
 * updateGradientShader builds the shader once the size is known, and onDraw paints both from that
 * state.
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

public class CenterLineView extends BaseVisualizer {

    public final Paint gradientPaint;
    public final RectF fullRect = new RectF();
    public final RectF centerRect = new RectF();
    public final Paint linePaint;

    {
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Null until updateGradient first runs; updateGradientShader does nothing while it is null or
     * empty.
     */
    public int[] gradientColors;
    /**
     * Current half-width of the center bar in pixels; it changes only in setWaveData.
     */
    public float animatedWidth = 0f;

    public CenterLineView(Context context, VisualizeInfo currentInfo, VisualizeInfo defaultInfo) {
        super(context, currentInfo, defaultInfo);

    }

    public CenterLineView(Context context) throws Exception {
        this(context, null);
    }

    public CenterLineView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }


    public CenterLineView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public final void onFftData(byte[] data) {
        if (!isShown()) {
            return;
        }
        // Without this check, an empty buffer would report zero energy and shrink the bar.
        if (data.length == 0) {
            return;
        }


        // With an odd length the right half gets the extra element; for example, length 5 splits
        // into 2 and 3.
        int halfLength = data.length / 2;

        // 分别计算左右两部分的绝对值总和
        float leftSum = 0;
        float rightSum = 0;

        // 计算左半部分能量总和
        for (int i = 0; i < halfLength; i++) {
            leftSum += Math.abs(data[i]);
        }

        // 计算右半部分能量总和
        for (int i = halfLength; i < data.length; i++) {
            rightSum += Math.abs(data[i]);
        }

        // Only the louder half drives the bar: sums of 1200 and 900 pass 1200.
        setWaveData(Math.max(leftSum, rightSum));
    }

    @Override
    final public boolean isLineStyle() {
        return true;
    }

    @Override
    public int getDefaultCounts() {
        return 40;
    }

    @Override
    public String[] getDefaultLightColors() {
        return new String[]{"#FFFF6DE7", "#FFFFB6BA", "#FFFFECC8"};
    }

    @Override
    public String getDefaultTag() {
        return "center_line_view";
    }

    @Override
    public String[] getDefaultDarkColors() {
        return new String[]{"#FF7EF2A9", "#FF93FFDE", "#FFB5B2FF"};
    }

    /**
     * Horizontal is the default here, unlike the vertical default in the base class.
     */
    @Override
    public VisualizeInfo.GradientDirection getGradientDirection() {
        VisualizeInfo.GradientDirection direction = currentInfo.getGradientDirection();
        return direction == null ? VisualizeInfo.GradientDirection.HORIZONTAL : direction;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout gives the view a size.
        if (width <= 0 || height <= 0) return;

        float centerX = width / 2f;

        // 绘制全局透明背景（带透明度的线）
        fullRect.set(0, 0, width, height);
        // The whole view gets the translucent band color first, and the bar is drawn over it.
        canvas.drawRect(fullRect, linePaint);

        // 绘制中央渐变波形
        if (animatedWidth > 0.5f) {
            // Drawn only when wider than half a pixel, spanning animatedWidth on either side of
            // the center over the full height.
            centerRect.set(
                    centerX - animatedWidth,
                    0,
                    centerX + animatedWidth,
                    height
            );
            canvas.drawRect(centerRect, gradientPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradientShader(w, h);
    }

    public final void updateGradientShader(int width, int height) {
        // Skips until both a size and colors exist; updateGradient calls this again when they do.
        if (width <= 0 || height <= 0 || gradientColors == null || gradientColors.length == 0)
            return;

        boolean vertical = getGradientDirection() == VisualizeInfo.GradientDirection.VERTICAL;
        float x1 = vertical ? 0 : width;
        float y1 = vertical ? height : 0;
        // Same geometry as BesselView: vertical runs from bottom to top, and horizontal runs from
        // left to right across the full width.
        LinearGradient shader = new LinearGradient(
                0,
                y1,
                x1,
                0,
                gradientColors,
                null,
                Shader.TileMode.CLAMP
        );
        gradientPaint.setShader(shader);
    }

    @Override
    final public void updateGradient() {
        // 解析基础颜色
        this.gradientColors = parseColors(ThemeUtils.isDarkTheme()
                ? getVisualizeInfo().getDarkColors()
                : getVisualizeInfo().getLightColors());

        // 更新全局线条颜色
        if (gradientColors.length > 0) {
            // 使用基础颜色但降低透明度
            int baseColor = gradientColors[0];
            // Keeps the first color's RGB with this alpha, so 0xFFFF6DE7 becomes 0x40FF6DE7.
            int alpha = 0x40; // 约25%不透明度
            linePaint.setColor(alpha << 24 | (baseColor & 0xFFFFFF));
        }

        // 确保在布局完成后更新渐变
        if (getWidth() > 0) {
            // Before layout, only the colors are stored; onSizeChanged builds the shader later.
            updateGradientShader(getWidth(), getHeight());
        }
        invalidate();
    }

    public void setWaveData(float energy) {
        int width = getWidth();
        if (width <= 0) return;

        // 根据能量值计算目标宽度
        float halfWidth = width / 2f;
        // Energy at which the bar reaches the full half-width; the min below caps anything higher.
        float maxEnergy = 3000;
        // Example: a width of 400 gives halfWidth 200, and energy 1500 gives a target of 100; from
        // 0 the bar then moves to 70 and then to 91, while a drop from 100 toward a target of 0
        // only reaches 85 per call.
        float targetWidth = Math.min(halfWidth, (energy / maxEnergy) * halfWidth);

        // 使用插值动画实现平滑过渡
        if (animatedWidth < targetWidth) {
            // 增大时使用大步长
            animatedWidth = animatedWidth * 0.3f + targetWidth * 0.7f;
        } else {
            // 减小时使用小步长
            animatedWidth = animatedWidth * 0.85f + targetWidth * 0.15f;
        }

        // 当差值足够大时触发重绘
        if (Math.abs(animatedWidth - targetWidth) > 0.1f) {
            // Only a gap over 0.1 px requests a redraw; the easing itself advances only when new
            // data arrives, not on each frame.
            scheduleFrame();
        }
    }
}
