/*
 * Fills a smooth wave shape whose height follows FFT magnitudes. onFftData mirrors the first half
 * of the magnitudes outward from the center into waveData. setWaveData turns those values into
 * points and a closed cubic Bézier path, and onDraw fills that path with a paint whose shader
 * updateGradient builds from the theme's color list. wavePath and points are written and read
 * under lock, and each new path ends with scheduleFrame so the base class's throttled redraw picks
 * it up.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.ixveza.widget3.model.VisualizeInfo;

import unnamed.ThemeUtils;

public class BesselView extends BaseVisualizer {

    /**
     * Guards points and wavePath between setWaveData and onDraw.
     */
    public final Object lock = new Object();
    public final Path wavePath = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Preallocated so that building a frame creates no objects; this also caps the drawn points at
     * 256.
     */
    public final PointF[] points = new PointF[256];
    /**
     * Pixels per unit of magnitude; onSizeChanged sets it to height/180, and 2 is used until then.
     */
    public float heightScale = 2f;
    /**
     * Reused while the configured count stays the same.
     */
    public byte[] waveData;

    {
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF();
        }
        paint.setStyle(Paint.Style.FILL);
    }

    public BesselView(Context context) throws Exception {
        this(context, null);
    }

    public BesselView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public BesselView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);

    }

    public BesselView(Context context, VisualizeInfo currentInfo, VisualizeInfo defaultInfo) {
        super(context, currentInfo, defaultInfo);

    }

    private void setWaveData(byte[] data) {
        int height = getHeight();//显示高度
        int width = getWidth();//显示宽度
        // Fewer than two values would make count - 1 zero in the step division below.
        if (width <= 0 || height <= 0 || data.length < 2) return;

        int visibleWidth = width;
        int count = Math.min(data.length, points.length); // 数据点数量
        // 计算数据点坐标
        float step = (float) visibleWidth / (count - 1); // 每个数据点的间隔
        float yScale = heightScale;
        synchronized (lock) {

            for (int i = 0; i < count; i++) {
                PointF point = points[i];
                point.x = i * step; // 计算x坐标
                // Both ends are pinned to the baseline so the wave meets the bottom edge; & 0xFF
                // reads each byte as 0 to 255.
                float val = (i == 0 || i == count - 1) ? 0 : (data[i] & 0xFF);
                // Example: a height of 180 and a scale of 1 turn the value 100 into y=80; values
                // that would rise above the top clamp to 0.
                point.y = Math.max(0, Math.min(height, height - val * yScale));
            }
            wavePath.reset();
            // Starting and ending on the bottom edge and then closing makes a region that the FILL
            // paint fills under the curve.
            wavePath.moveTo(0, height);
            wavePath.lineTo(points[0].x, points[0].y);
            for (int i = 1; i < count; i++) {
                PointF pre = points[i - 1];
                PointF cur = points[i];
                // Control points at 30% and 70% of each segment keep the previous and current y,
                // giving flat tangents at every data point and keeping the curve between the two y
                // values.
                float ctrlX1 = pre.x + (cur.x - pre.x) * 0.3f;
                float ctrlY1 = pre.y;
                float ctrlX2 = pre.x + (cur.x - pre.x) * 0.7f;
                float ctrlY2 = cur.y;
                wavePath.cubicTo(ctrlX1, ctrlY1, ctrlX2, ctrlY2, cur.x, cur.y);
            }
            wavePath.lineTo(visibleWidth, height);
            wavePath.close();
        }
        scheduleFrame();
    }

    @Override
    public int getDefaultCounts() {
        return 40;
    }

    @Override
    public String getDefaultTag() {
        return "bessel_view";
    }

    @Override
    public String[] getDefaultLightColors() {
        return new String[]{"#FFFF6DE7", "#FFFFB6BA", "#FFFFECC8"};
    }

    @Override
    public String[] getDefaultDarkColors() {
        return new String[]{"#FF7EF2A9", "#FF93FFDE", "#FFB5B2FF"};
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if (!wavePath.isEmpty()) {
                canvas.drawPath(wavePath, paint); // 绘制贝塞尔曲线填充
            }
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();

        // At a height of 180 the scale is 1, so a magnitude of 180 reaches the top; at 360 the
        // scale is 2.
        heightScale = h * 1f / 180;
    }

    // 处理波形数据
    @Override
    public final void onFftData(byte[] fft) {
        // Skipped while the view is not shown, so hidden views do no path work.
        if (!isShown()) {
            return;
        }
        int counts = getVisualizeInfo().getCounts();
        if (waveData == null || waveData.length != counts) {
            waveData = new byte[counts];
        }
        // Example: counts 40 gives perCount 20; fft[0] fills waveData[19] and [20], and fft[19]
        // fills [0] and [39], putting the first FFT bytes in the middle. With an odd count, the
        // last slot is never written here.
        int perCount = counts / 2;
        for (int i = 0; i < perCount; i++) {
            // Indices wrap when fft is shorter than perCount; abs(-128) is 128, which the byte
            // cast turns back into -128 and setWaveData's & 0xFF reads as 128.
            byte fvs = (byte) Math.abs(fft[i % fft.length]);
            waveData[perCount - 1 - i] = fvs;
            waveData[perCount + i] = fvs;
        }
        setWaveData(waveData);
    }

    @Override
    final public void updateGradient() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Skipped before measurement; onSizeChanged calls this again once sizes exist.
        if (w > 0 && h > 0) {
            boolean vertical = getGradientDirection() == VisualizeInfo.GradientDirection.VERTICAL;
            float x1 = vertical ? 0 : w;
            float y1 = vertical ? h : 0;
            int[] colors = parseColors(ThemeUtils.isDarkTheme()
                    ? getVisualizeInfo().getDarkColors()
                    : getVisualizeInfo().getLightColors());
            // Vertical runs from the bottom edge (0, h) to the top, so the first color sits at the
            // bottom; horizontal runs from (0, 0) to (w, 0), with the first color on the left.
            Shader shader = new LinearGradient(0, y1, x1, 0, colors, null, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            invalidate();
        }
    }
}
