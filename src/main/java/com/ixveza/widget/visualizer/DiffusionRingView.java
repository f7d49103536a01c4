/*
 * Draws a rotating gradient ring and launches expanding ripples from it when the audio is loud
 * enough. onFftData reduces each data frame to one summed magnitude, and setWaveData turns a loud
 * frame into a ripple, taking a state object from ripplePool when one is free. onDraw grows and
 * fades each ripple, returns finished ones to the pool, and requests frames while any remain.
 * DragState serves as the ripple record: pointerIndex holds the alpha, pointerId the radius, and
 * angle the position of its dot.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import com.ixveza.widget3.model.VisualizeInfo;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DragState;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;

public class DiffusionRingView extends BaseVisualizer {
    /**
     * Guards ripples and ripplePool, which setWaveData and onDraw both change.
     */
    public final Object lock = new Object();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArrayList<DragState> ripples = new ArrayList<>();
    public final ArrayList<DragState> ripplePool = new ArrayList<>();
    public final Matrix matrix = new Matrix();
    public float angle = 0;
    public float[] waveFloats = new float[getMaxCounts() / 2];
    public final Point center = new Point();
    /**
     * Set only by updateRadius, so it stays 0 until the view has a size.
     */
    public int radius;
    public SweepGradient sweepGradient;
    public int[] colors;

    public DiffusionRingView(Context context) throws Exception {
        this(context, null);
    }

    public DiffusionRingView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public DiffusionRingView(Context context, AttributeSet attrs, int styleAttr) throws Exception {
        super(context, attrs, styleAttr);
    }

    public DiffusionRingView(Context context, VisualizeInfo currentInfo, VisualizeInfo defaultInfo) {
        super(context, currentInfo, defaultInfo);
    }


    @Override
    public int getDefaultCounts() {
        return 80;
    }

    @Override
    public String getDefaultTag() {
        return "diffusion_ring_view";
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
        if (!isShown() || bytes.length == 0) return;
        int half = currentInfo.getCounts() / 2;
        if (waveFloats.length < half) {
            waveFloats = new float[half];
        }
        float sum = 0;
        for (int i = 0; i < half; i++) {
            // With counts 80, half is 40, and 40 bytes averaging 20 sum to 800, doubled to 1600,
            // which passes setWaveData's 1500 threshold. A short input repeats its last byte.
            sum += (float) Math.abs(bytes[Math.min(i, bytes.length - 1)]);
        }
        sum *= 2;
        setWaveData(sum);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int cx = center.x;
        final int cy = center.y;
        if (this.colors == null) {
            // 加载渐变色
            updateColors();
        }
        final int[] colors = this.colors;
        // cx is 0 until updateRadius has run, so nothing is drawn before sizing.
        if (colors == null || cx == 0) return;
        if (sweepGradient == null) {
            sweepGradient = new SweepGradient(cx, cy, colors, null);
        }
        // The base ring's gradient turns one degree per drawn frame.
        angle = (angle + 1) % 360;
        matrix.setRotate(angle, cx, cy);
        sweepGradient.setLocalMatrix(matrix);
        paint.setShader(sweepGradient);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(7f);
        canvas.drawCircle(cx, cy, radius, paint);
        synchronized (lock) {
            // Walks backwards so removing the current ripple does not skip the next one.
            for (int i = ripples.size() - 1; i >= 0; i--) {
                final DragState ripple = ripples.get(i);
                // Each frame, alpha drops by 5 and the radius grows by 5 px. Starting from 255, a
                // ripple is drawn for 50 frames, ending 250 px beyond the ring, and is pooled on
                // the 51st frame, when alpha reaches 0.
                ripple.pointerIndex -= 5;
                ripple.pointerId += 5;
                if (ripple.pointerIndex <= 0) {
                    ripplePool.add(ripple);
                    ripples.remove(i);
                } else {
                    paint.setAlpha(ripple.pointerIndex);
                    paint.setStrokeWidth(3f);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(cx, cy, ripple.pointerId, paint);
                    // Places the ripple's dot on its circle at the ripple's fixed angle.
                    polarToPoint(cx, cy, ripple.pointerId, ripple.angle, ripple.position);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(ripple.position.x, ripple.position.y, 10f, paint);
                }
            }
        }
        paint.setShader(null);
        // Animation continues only while ripples exist; after that, further draws depend on new
        // data.
        if (!ripples.isEmpty()) this.scheduleFrame();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRadius(w, h);
    }

    public final void updateColors() {
        VisualizeInfo info = this.currentInfo;
        int[] colors;
        if (ThemeUtils.isDarkMode()) {
            colors = parseColors(info.getDarkColors());
        } else {
            colors = parseColors(info.getLightColors());
        }
        if (colors.length > 0) {
            this.colors = new int[colors.length + 1];
            System.arraycopy(colors, 0, this.colors, 0, colors.length);
            // The first color is repeated at the end so the sweep closes without a seam.
            this.colors[this.colors.length - 1] = this.colors[0];
        }
    }

    public final void updateRadius(int w, int h) {
        if (w > 0 && h > 0) {
            int cx = w / 2;
            int cy = h / 2;
            center.set(cx, cy);
            sweepGradient = null;
            //更新一下半径大小，限制在10dp到100dp之间，视图较小时半径再缩小10
            float minRadius = AppUtils.dipToPx(mContext, 10); // 10dp
            float maxRadius = AppUtils.dipToPx(mContext, 100); // 100dp
            float calculatedRadius = (Math.min(w, h) / 2f);
            // If dipToPx gives 20 and 200, a 300x200 view yields 100, which is below 200 and so
            // drops to 90. A 600x600 view yields 300 and is capped at 200.
            if (calculatedRadius < maxRadius) {
                calculatedRadius -= 10;
            }
            radius = (int) Math.max(minRadius, Math.min(maxRadius, calculatedRadius));
        }
    }

    @Override
    public final void updateGradient() {
        // Clears the gradient first, because updateRadius clears it only when the view has a size.
        sweepGradient = null;
        updateColors();
        updateRadius(this.getWidth(), this.getHeight());
    }

    public void setWaveData(float amplitude) {
        synchronized (lock) {
            // Only frames whose summed magnitude exceeds 1500 start a ripple, though quieter
            // frames still schedule a frame.
            if (amplitude > 1500f) {
                final DragState ripple;
                float maxAmplitude = 3500f;
                // Amplitude 1750 gives 1750 % 3500 / 3500 = 0.5, so the dot sits at 180 degrees;
                // 5250 wraps to the same angle.
                float hue = amplitude % maxAmplitude / maxAmplitude;
                if (!ripplePool.isEmpty()) {
                    ripple = ripplePool.remove(ripplePool.size() - 1); // Use last pooled state
                } else {
                    ripple = new DragState(); // Create a new state
                }
                ripple.pointerIndex = 255;
                // Each ripple starts on the base ring at full alpha.
                ripple.pointerId = radius;
                ripple.angle = hue * 360f; // Angle derived from the amplitude
                // At most 20 ripples are live at once: the oldest goes back to the pool before the
                // new one is added.
                if (ripples.size() >= 20) {
                    ripplePool.add(ripples.remove(0));

                }
                ripples.add(ripple);
            }
        }
        this.scheduleFrame();
    }
}
