package com.ixveza.widget.lview;

import android.content.Context;
import android.util.AttributeSet;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that changes with a short fade, and that fades its end edge when the text is
 * too long (or scrolls it as a marquee when enabled).
 */
public class FadingTextView extends AppCompatTextView {
    public static final int DEFAULT_STATE = 0;
    /** Re-checks whether the text overflows; run after every text or size change. */
    public final Runnable updateRunnable = this::updateFade;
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
        String next = text;
        animate().alpha(0f).setDuration(166L).withEndAction(() -> {
            setText(next);
            animate().alpha(1f).setDuration(166L).start();
        }).start();
    }

    /**
     * Fades the end edge when the text is wider than the room for it; far wider text scrolls as a
     * marquee when that is enabled. Before layout (no room yet) it waits for onSizeChanged.
     */
    public void updateFade() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            clearFade();
            return;
        }
        int room = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (room <= 0) {
            return;
        }
        float overflow = getPaint().measureText(text.toString()) - room;
        if (overflow > marqueeThreshold && marqueeEnabled) {
            if (!marqueeRunning) {
                marqueeRunning = true;
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
                setSelected(true);
            }
        } else if (overflow > 0f) {
            applyFade();
        } else {
            clearFade();
        }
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
