package com.ixveza.widget.lview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AnimatorActionListener;
import unnamed.TaggedRunnable2;

/**
 * A one-line text that changes with a short fade, and that fades its end edge when the text is
 * too long (or scrolls it as a marquee when enabled).
 */
public class FadingTextView extends AppCompatTextView {
    public static final int DEFAULT_STATE = 0;
    /** Re-checks whether the text overflows; run after every text or size change. */
    public final Runnable updateRunnable = new TaggedRunnable2(this, (byte) 13);
    /** Overflow in pixels above which the marquee runs instead of the fade. */
    public float marqueeThreshold;
    public boolean marqueeEnabled;
    public boolean marqueeRunning;

    public FadingTextView(Context context) {
        this(context, null);
    }

    public FadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        marqueeThreshold = getResources().getDisplayMetrics().density * 48f;
    }

    /** Shows the text; animated, the old text fades out and the new one fades in. */
    public void fadeTo(String text, boolean animate) {
        if (text == null) {
            text = "";
        }
        if (text.contentEquals(getText())) {
            return;
        }
        animate().cancel();
        if (!animate || !isAttachedToWindow()) {
            setAlpha(1f);
            setText(text);
            return;
        }
        animate().alpha(0f).setDuration(166L)
                .setListener(new AnimatorActionListener(text, this, (byte) 2)).start();
    }

    public void applyFade() {
        setEllipsize(null);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (getResources().getDisplayMetrics().density * 24f));
    }

    public void clearFade() {
        setHorizontalFadingEdgeEnabled(false);
        if (marqueeRunning) {
            marqueeRunning = false;
            setEllipsize(null);
            setSelected(false);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (updateRunnable != null) {
            marqueeRunning = false;
            removeCallbacks(updateRunnable);
            post(updateRunnable);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        removeCallbacks(updateRunnable);
        post(updateRunnable);
    }
}
