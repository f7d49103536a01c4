/*
 * Shows an app icon that can be ringed by a spinning gradient circle. startSpin and stopSpin set
 * the spinning flag and drive an endless 0 to 360 animator. onSizeChanged centres the ring and its
 * gradient, and onDraw paints a fixed track circle, then the gradient ring turned by rotation
 * about the centre. The animator is dropped on detach and rebuilt on attach if spinning is still
 * set, and setApp loads the icon only when the app changes.
 */
package com.ixveza.widget.view;

import android.animation.ValueAnimator;
import android.app.BaseImageView;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import com.ixveza.utils.model.AppInfo;

import unnamed.AppIconLoader;
import unnamed.TaskIconClickListener;
import unnamed.UpdateListener;

public class TaskIcon extends BaseImageView {
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Flag 1 turns on anti-aliasing for both paints.
     */
    public final Paint trackPaint = new Paint(1);
    public final Paint sweepPaint = new Paint(1);
    public final Matrix gradientMatrix = new Matrix();

    /**
     * Degrees the gradient is turned in onDraw; stopSpin sets it back to 0.
     */
    public float rotation = 0.0F;
    public RectF arcBounds;
    public ValueAnimator rotateAnimator;
    public float centerX;
    public float centerY;
    /**
     * Also read on attach, so a view detached while spinning starts again when it is reattached.
     */
    public boolean spinning = false;
    public AppInfo app = null;
    public TaskIconClickListener clickListener;

    public TaskIcon(Context context) {
        super(context);
        this.initPaints();
    }

    public TaskIcon(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initPaints();
    }

    public TaskIcon(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.initPaints();
    }

    /**
     * Both rings are 6-pixel strokes; only the gradient ring gets round caps, and its shader is
     * set in onSizeChanged.
     */
    public final void initPaints() {
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeWidth(6F);
        this.trackPaint.setColor(1442840575);
        this.sweepPaint.setStyle(Paint.Style.STROKE);
        this.sweepPaint.setStrokeWidth(6F);
        this.sweepPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Recomputed on every size change, because both the gradient and the ring are centred on
        // the view.
        this.centerX = (float) this.getWidth() / 2F;
        this.centerY = (float) this.getHeight() / 2F;
        // Null positions spread the four colours evenly around the circle.
        SweepGradient gradient = new SweepGradient(
                this.centerX, this.centerY,
                new int[]{16777215, -11546113, -7700481, 16777215},
                (float[]) null
        );
        this.sweepPaint.setShader(gradient);
        // The radius is fixed in pixels whatever the view size: a 60 by 60 view gives centre 30,
        // 30 and bounds from 8 to 52 on both axes.
        float radius = 22F;
        this.arcBounds = new RectF(
                this.centerX - radius, this.centerY - radius,
                this.centerX + radius, this.centerY + radius
        );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra is drawn before the first size change, because arcBounds is null until
        // then.
        if (this.spinning && this.arcBounds != null) {
            canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.trackPaint);
            // Reset each frame so the rotation is absolute rather than added to the previous
            // frame's.
            this.gradientMatrix.reset();
            this.gradientMatrix.setRotate(this.rotation, this.centerX, this.centerY);
            this.sweepPaint.getShader().setLocalMatrix(this.gradientMatrix);
            canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.sweepPaint);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
            // Dropped rather than kept, so startSpin builds a new animator on the next attach.
            this.rotateAnimator = null;
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.spinning) {
            this.startSpin();
        }
    }

    public final void startSpin() {
        // Reused if it exists; it is only lost when the view is detached.
        if (this.rotateAnimator == null) {
            this.rotateAnimator = ValueAnimator.ofFloat(0.0F, 360.0F);
            this.rotateAnimator.setDuration(1200L);
            this.rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // Restarts from 0 every 1200 ms, with no end until cancelled.
            this.rotateAnimator.addUpdateListener(new UpdateListener(this, (byte) 15));
        }

        this.spinning = true;
        this.rotateAnimator.start();
        this.invalidate();
    }

    public final void stopSpin() {
        // Cancelling keeps the animator for reuse; the redraw leaves out the ring because spinning
        // is now false.
        this.spinning = false;
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }

        this.rotation = 0.0F;
        this.invalidate();
    }

    public final void setApp(AppInfo info) {
        // Skips reloading when the same app is set again; info must not be null, because equals is
        // called on it.
        if (info.equals(this.app)) {
            return;
        }

        this.app = info;
        AppIconLoader.loadIcon2(info, this, false, -1.0F);
    }

    public void setClickListener(TaskIconClickListener listener) {
        this.clickListener = listener;
    }
}
