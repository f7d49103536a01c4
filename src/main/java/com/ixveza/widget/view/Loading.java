/*
 * Inflates widget_loading into this frame and keeps a handle to its Lottie view. The attach,
 * detach and visibility callbacks below start or cancel that view's animation.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixveza.R;

import java.util.Objects;

/**
 * Wraps a Lottie view. The animation plays when attached or made visible and is cancelled when
 * detached or hidden.
 */
public class Loading extends FrameLayout {

    public final LottieAnimationView animationView;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(mContext, R.layout.widget_loading, this);

        animationView = findViewById(R.id.lottie);

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null checks cover a layout without the lottie id and any callback that arrives
        // before the constructor assigns the field.
        if (Objects.nonNull(animationView)) {
            animationView.playAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Objects.nonNull(animationView)) {
            animationView.cancelAnimation();
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        try {
            if (Objects.isNull(animationView)) {
                return;
            }
            // changedView may be this view or an ancestor, and only the reported visibility value
            // is checked. INVISIBLE and GONE both cancel rather than pause, so playAnimation
            // starts again from the beginning when shown.
            if (visibility == VISIBLE) {
                animationView.playAnimation();
            } else {
                animationView.cancelAnimation();
            }
        } catch (Exception ignored) {
        }

    }
}
