package com.ixveza.widget.lview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for an animated drawable (a frame or vector animation), such as the recovery
 * screen's progress art. The animation runs while the view is attached.
 */
public class AnimView extends AppCompatImageView {
    /** The frame shown before the animation starts. */
    public static final int DEFAULT_INDEX = 0;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /** The drawable comes from the layout's src; an animated one starts at once. */
    public void applyAttributes(AttributeSet attrs) {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable && isAttachedToWindow()) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
        super.onDetachedFromWindow();
    }
}
