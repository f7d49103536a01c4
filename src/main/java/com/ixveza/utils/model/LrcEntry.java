package com.ixveza.utils.model;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * One timed lyric line: its start time in ms, its text and an optional second text (the
 * translation), and the layout the lyric view draws it with.
 */
public final class LrcEntry implements Comparable<LrcEntry> {
    /** Gravity codes of LrcInfo: 0 centre, 1 left, 2 right. */
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;

    private final long time;
    private final String text;
    private String secondText;
    private StaticLayout staticLayout;
    /** Float.MIN_VALUE until the view has computed the scroll offset of this line. */
    private float offset = Float.MIN_VALUE;

    public LrcEntry(long time, String text) {
        this.time = time;
        this.text = text;
    }

    /** Builds the layout for the given width; the offset is computed again afterwards. */
    public void init(TextPaint paint, int width, int gravity) {
        Layout.Alignment align = gravity == GRAVITY_LEFT ? Layout.Alignment.ALIGN_NORMAL
                : gravity == GRAVITY_RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        String show = getShowText();
        staticLayout = StaticLayout.Builder.obtain(show, 0, show.length(), paint, Math.max(1, width))
                .setAlignment(align).setLineSpacing(0f, 1f).setIncludePad(false).build();
        offset = Float.MIN_VALUE;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    /** The text with the translation on a second line when there is one. */
    public String getShowText() {
        return TextUtils.isEmpty(secondText) ? text : text + "\n" + secondText;
    }

    public StaticLayout getStaticLayout() {
        return staticLayout;
    }

    public int getHeight() {
        return staticLayout == null ? 0 : staticLayout.getHeight();
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public int compareTo(LrcEntry other) {
        return Long.compare(time, other.time);
    }
}
