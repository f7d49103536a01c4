package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Stand-in for BlurView (eightbitlab.com.blurview v3, JitPack only, not on Maven Central): a FrameLayout that
 * draws the part of its {@link BlurTarget} behind it, scaled down, box-blurred and tinted with an overlay
 * colour, under its own children. Only the members the code uses: setupWith, the facade setters and release.
 */
public class BlurView extends FrameLayout {

    private static final float SCALE = 4f;

    private BlurTarget target;
    private Drawable frameClearDrawable;
    private boolean blurEnabled = true;
    private float blurRadius = 16f;
    private int overlayColor;
    private Bitmap bitmap;
    private boolean capturing;
    private final int[] targetLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        if (isShown()) {
            updateBlur();
        }
        return true;
    };

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Starts blurring the content of {@code target} behind this view; replaces an earlier target. */
    public BlurView setupWith(BlurTarget target) {
        detach();
        this.target = target;
        if (isAttachedToWindow()) {
            getViewTreeObserver().addOnPreDrawListener(preDraw);
        }
        return this;
    }

    /** Drawable drawn first into the blur bitmap, for targets with transparent parts. */
    public BlurView setFrameClearDrawable(Drawable drawable) {
        this.frameClearDrawable = drawable;
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    public BlurView setOverlayColor(int color) {
        if (this.overlayColor != color) {
            this.overlayColor = color;
            invalidate();
        }
        return this;
    }

    /** Stops blurring and frees the bitmap. */
    public void release() {
        detach();
    }

    private void detach() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        target = null;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (target != null) {
            getViewTreeObserver().addOnPreDrawListener(preDraw);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    /** Renders the target's area behind this view into the small bitmap and blurs it. */
    private void updateBlur() {
        if (!blurEnabled || target == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = Math.max(1, (int) Math.ceil(getWidth() / SCALE));
        int h = Math.max(1, (int) Math.ceil(getHeight() / SCALE));
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        target.getLocationOnScreen(targetLocation);
        getLocationOnScreen(ownLocation);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(targetLocation[0] - ownLocation[0], targetLocation[1] - ownLocation[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            frameClearDrawable.draw(canvas);
        }
        capturing = true;
        try {
            target.draw(canvas);
        } finally {
            capturing = false;
        }
        boxBlur(bitmap, Math.max(1, Math.round(blurRadius / SCALE)));
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return; // this view is part of the target: leave itself out of its own background
        }
        if (blurEnabled && target != null && bitmap != null) {
            canvas.save();
            canvas.scale(SCALE, SCALE);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }

    /** Two passes (horizontal, vertical) of a box blur of the given radius, in place. */
    private static void boxBlur(Bitmap bmp, int r) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        bmp.getPixels(src, 0, w, 0, 0, w, h);
        blurPass(src, dst, w, h, r, 1, w);
        blurPass(dst, src, h, w, r, w, 1);
        bmp.setPixels(src, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
