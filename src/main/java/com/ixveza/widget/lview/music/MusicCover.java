/*
 * Shows cover art in an image view that can make itself square and spin while playback is active.
 * Three attributes read once in the constructor set its layout: a shape mode that copies one
 * measured side onto the other, a corner radius, and a flag that makes the view round during
 * measurement and also enables rotation. setActive and onVisibilityChanged start, pause and resume
 * one shared infinite rotation animator. onBind cancels the animator and resets the angle before
 * loading a new image, and onRelease drops the animator entirely.
 */
package com.ixveza.widget.lview.music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.BaseImageView;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Checks;
import unnamed.CardView2;
import unnamed.CornerRadiusHelper;
import unnamed.DispatchRunnable;
import unnamed.EventBusManager;
import unnamed.Interpolators;
import unnamed.LrcViewInterface;
import unnamed.StyleableAttrs2;

/**
 * 封面模式
 */
public class MusicCover extends BaseImageView implements LrcViewInterface, CardView2 {
    public static final int DEFAULT_MODE = 0;
    /**
     * Measurement mode: 1 copies the measured width onto the height, 2 copies the height onto the
     * width, and any other value, DEFAULT_MODE included, leaves both specs as given.
     */
    public final int shape;
    public int radius;
    /**
     * Controls two things: the half-side radius set in onMeasure, and whether rotation can start,
     * pause or resume at all.
     */
    public final boolean roundCorners;

    public ObjectAnimator rotateAnimator;
    /**
     * Last state passed to setActive while rotation was enabled; onBind and onVisibilityChanged
     * read it to decide whether to restart the spin.
     */
    public boolean active;


    public MusicCover(Context context) throws Exception {
        this(context, null);
    }

    public MusicCover(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public MusicCover(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs2.COVER_STYLEABLE, defStyleAttr, 0);
        try {
            shape = array.getInt(1, DEFAULT_MODE);
            radius = array.getDimensionPixelSize(0, 0);
            roundCorners = array.getBoolean(2, false);
        } finally {
            array.recycle();
        }

        // One full turn every 11111 ms, repeated forever at constant speed, written through the
        // view's rotation property.
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotateAnimator.setDuration(11111);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(Interpolators.LINEAR);
        CornerRadiusHelper.setCornerRadius(this, radius);
    }

    /**
     * Skips the helper call when the radius is unchanged, since onMeasure can run several times
     * per layout.
     */
    private void setRadius(int radius) {
        if (this.radius != radius) {
            CornerRadiusHelper.setCornerRadius(this, this.radius = radius);
        }
    }

    /**
     * Cancels the rotation and drops the animator.
     */
    @Override
    public final void onRelease() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllListeners();
            // Once the animator is null, setActive, the restart in onBind and onVisibilityChanged
            // all do nothing.
            rotateAnimator = null;
        }
    }

    @Override
    public final void setActive(boolean active) {
        if (roundCorners && rotateAnimator != null) {
            this.active = active;
            if (!active) {
                if (rotateAnimator.isRunning()) {
                    // Pausing keeps the current angle, so a later resume continues from it instead
                    // of jumping back to zero.
                    rotateAnimator.pause();
                }
            } else if (isShown()) {
                if (!rotateAnimator.isStarted()) {
                    rotateAnimator.start();
                } else if (rotateAnimator.isPaused()) {
                    rotateAnimator.resume();
                }
            }
        }
    }

    @Override
    public final void onBind(Object mode) {
        // Read before cancel, because cancel ends the animator and would make isRunning and
        // isPaused both false.
        final boolean animatorPlaying = rotateAnimator != null && active &&
                (rotateAnimator.isRunning() || rotateAnimator.isPaused());
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Resets the angle so the new cover appears upright.
        setRotation(0);
        Checks.loadImage(this, mode);
        if (animatorPlaying) {
            post(new DispatchRunnable(this, (byte) 8));
        }
    }

    @Override
    public final void onTrackChanged(String title, String artist) {
    }

    @Override
    public final void onSourceChanged(String font) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.getInstance().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean round = roundCorners;
        if (shape == 2) {
            int width = View.MeasureSpec.getSize(heightMeasureSpec);
            if (round) {
                // Half the side length, e.g. a 300 px side gives a 150 px radius.
                setRadius(width / 2);
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        } else if (shape == 1) {
            int height = View.MeasureSpec.getSize(widthMeasureSpec);
            if (round) {
                setRadius(height / 2);
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (roundCorners && rotateAnimator != null) {
            final boolean active = this.active;
            if (visibility == View.VISIBLE) {
                if (active && rotateAnimator.isPaused()) {
                    rotateAnimator.resume();
                } else if (this.active && !rotateAnimator.isRunning()) {
                    rotateAnimator.start();
                }
            } else if (!active && !rotateAnimator.isPaused()) {
                rotateAnimator.pause();
            }
        }
    }

    @Override
    public final void onProgressUpdate(long durationInMillis, long position) {
    }

    @Override
    public final void onTagChanged(String tagId) {
    }
}
