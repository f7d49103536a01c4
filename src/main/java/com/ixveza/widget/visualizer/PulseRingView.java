/*
 * Draws a center dot with rings that spread outward and fade, all shaded by a sweep gradient of
 * the theme colors. A loud audio frame starts a new ring and sets the dot's pulse to full. onDraw
 * grows each ring, fades it by how far it has travelled, returns finished rings to a reuse pool,
 * shrinks the pulse, and keeps scheduling frames while rings or pulse remain. Rings, pool and
 * pulse are shared between setWaveData and onDraw under lock. Nothing is drawn until the center
 * has been set from a positive size.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import com.ixveza.widget3.model.VisualizeInfo;

import java.util.ArrayList;

import unnamed.Coords;

/**
 * 脉冲同心环
 */
public class PulseRingView extends BaseVisualizer {
    /**
     * Finished rings are kept here and reused, so new rings avoid a fresh allocation.
     */
    public final ArrayList ringPool = new ArrayList<>();
    public final Object lock = new Object();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Point center = new Point();
    /**
     * Rings in flight. On each Coords, posY is the current radius, posX the radius at which the
     * ring ends, speed its growth per frame and flags its alpha.
     */
    public final ArrayList activeRings = new ArrayList<>();
    public int[] gradientColors;
    public SweepGradient sweepGradient;
    public byte[] waveBuffer = new byte[getMaxCounts()];
    /**
     * Dot pulse from 0 to 1. A new ring sets it to 1 and each frame lowers it by 0.05, so it fades
     * out over 20 frames.
     */
    public float pulse = 0;
    public long lastPulseTime = 0;

    public PulseRingView(Context context) throws Exception {
        this(context, null);
    }

    public PulseRingView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public PulseRingView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
    }

    public PulseRingView(Context context, VisualizeInfo sharedPrefInfo, VisualizeInfo widgetModelInfo) {
        super(context, sharedPrefInfo, widgetModelInfo);
    }

    @Override
    public int getDefaultCounts() {
        return 80;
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
        return "pulse_ring_view";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = center.x;
        float cy = center.y;
        if (cx <= 0 || cy <= 0) return;
        if (gradientColors == null) {
            loadGradientColors();
        }
        // Stays null when the theme yields no colors, in which case nothing is drawn.
        if (gradientColors == null) return;
        SweepGradient gradient = sweepGradient;
        if (gradient == null) {
            // Built lazily and then reused. onSizeChanged and updateGradient clear it so that it
            // is rebuilt around the current center.
            gradient = new SweepGradient(cx, cy, gradientColors, null);
            sweepGradient = gradient;
        }
        paint.setShader(gradient);
        // 绘制更新活跃中的环
        synchronized (lock) {
            // Walks backward so that removing index i does not shift rings that are still to be
            // visited.
            for (int i = activeRings.size() - 1; i >= 0; i--) {
                Coords ring = (Coords) activeRings.get(i);
                ring.posY += ring.speed;
                // Alpha falls linearly with distance travelled: posY 47.5 of posX 95 gives 0.5, so
                // alpha 100 and stroke width 4.
                float alpha = 1 - ring.posY / ring.posX;
                ring.flags = (int) (200 * alpha);
                if (ring.flags <= 0 || ring.posY >= ring.posX) {
                    // 回收到池中
                    ringPool.add(activeRings.remove(i));
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1 + alpha * 6);
                    paint.setAlpha(ring.flags);
                    canvas.drawCircle(cx, cy, ring.posY, paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            // Pulse 1 gives a fully opaque dot of radius 12; pulse 0 gives alpha 140 and radius 8.
            int alpha = (int) (140 + pulse * 115);
            paint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, 8 + pulse * 4, paint);
            if (pulse > 0) {
                pulse -= 0.05f;
                if (pulse < 0)
                    pulse = 0;
            }
            // Once every ring is pooled and the pulse is zero, frames stop until setWaveData
            // schedules one.
            if (!activeRings.isEmpty() || pulse > 0) {
                scheduleFrame();
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int cx = w / 2;
        int cy = h / 2;
        center.set(cx, cy);
        sweepGradient = null;
    }

    @Override
    public final void onFftData(byte[] waveform) {
        if (!isShown() || waveform.length == 0)
            return;
        int bufferLength = currentInfo.getCounts();
        // Matches the buffer to the configured count. The default of 80 sums the first 40 samples.
        if (waveBuffer.length != bufferLength) waveBuffer = new byte[bufferLength];
        final int half = bufferLength / 2;
        float flux = 0f;
        for (int i = 0; i < half; i++) {
            // Each term is twice the magnitude after a byte cast, so -128 casts back to -128 and
            // contributes -256. With 40 samples the sum tops out at 10160.
            flux += ((byte) Math.abs(waveform[Math.min(i, waveform.length - 1)])* 2);
        }
        setWaveData(flux);

    }

    public final void loadGradientColors() {
        boolean darkModeEnabled = unnamed.ThemeUtils.isDarkMode();
        int[] raw = darkModeEnabled ? parseColors(currentInfo.getDarkColors()) : parseColors(currentInfo.getLightColors());

        if (raw.length > 0) {
            gradientColors = new int[raw.length + 1];
            System.arraycopy(raw, 0, gradientColors, 0, raw.length);
            // Repeating the first color at the end makes the sweep meet itself smoothly where it
            // wraps around.
            gradientColors[gradientColors.length - 1] = gradientColors[0];
        }
    }

    public void setWaveData(float waveform) {
        int cx = center.x;
        int cy = center.y;
        if (cx <= 0 || cy <= 0) return;
        long now = System.currentTimeMillis();
        synchronized (lock) {
            // A ring starts only for flux above 1500 and more than 150 ms after the previous one,
            // so at most about six or seven start per second.
            if (waveform > 1500 && now - lastPulseTime > 150) {
                Coords ring;
                if (!ringPool.isEmpty()) {
                    ring = (Coords) ringPool.remove(ringPool.size() - 1);
                } else {
                    ring = new Coords();
                }
                ring.posY = 10;
                ring.flags = 200;
                // Rings start at radius 10 and end 5px inside the nearer edge. Speed rises with
                // loudness; for example, flux 4000 grows 3px per frame.
                ring.posX = Math.min(cx, cy) - 5;
                ring.speed = 1 + waveform / 2000f;
                activeRings.add(ring);
                lastPulseTime = now;
                pulse = 1.0f;
            }
            // Caps the rings in flight at 20 by pooling the oldest ones first.
            while (activeRings.size() > 20)
                ringPool.add(activeRings.remove(0));
        }
        scheduleFrame();
    }

    @Override
    public final void updateGradient() {
        loadGradientColors();
        sweepGradient = null;
        int w = getWidth();
        int heights = getHeight();
        // Recenters only when the width is known. onSizeChanged also sets the center.
        if (w > 0) {
            int cx = w / 2;
            int cy = heights / 2;
            center.set(cx, cy);
        }
    }


}
