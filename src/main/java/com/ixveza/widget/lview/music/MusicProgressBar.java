/*
 * Draws playback progress as a filled rectangle with a vertical gradient and a line along its
 * bottom edge, then lets the LottieView parent draw on top. Colors come from XML attributes or
 * built-in defaults, and the progress style setting can replace them with an entry from
 * EventBusManager.progressColors. updateGradient applies that choice, and onSizeChanged rebuilds
 * the shader because the shader depends on the view height. onProgressUpdate turns the playback
 * position into a 0–100 percent, and onDraw anchors the fill at the left edge, or at the right
 * edge in right-to-left layouts. A long click opens a dialog.
 */
package com.ixveza.widget.lview.music;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ixveza.utils.enums.MusicEvent;
import com.ixveza.widget.lview.LottieView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.EventBusManager;
import unnamed.LrcViewInterface;
import unnamed.SettingStore;
import unnamed.StyleableAttrs2;
import org.greenrobot.eventbus.Subscribe;

/**
 * 播放进度条样式
 */
public class MusicProgressBar extends LottieView implements LrcViewInterface, View.OnLongClickListener {
    /**
     * Current gradient colors: the first is used at the top of the view, the second at the bottom.
     */
    public int gradientStartColor, gradientEndColor;
    /**
     * Colors from XML or the built-in defaults, restored when the progress style setting is 0.
     */
    public int defaultStartColor, defaultEndColor;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled share of the width in percent, kept within 0–100 by setProgress.
     */
    public float percent = 0;
    public boolean rtl = false;
    public int defaultColor;

    public MusicProgressBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public MusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MusicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Defaults are a fill that goes from alpha 0 to alpha 128 in one color, and an opaque 3 dp
     * stroke; XML attributes can override each of them.
     */
    public final void initAttributes(AttributeSet attrs) {
        int defaultFillStart = Color.argb(0, 160, 250, 208);
        int defaultFillEnd = Color.argb(128, 160, 250, 208);
        int defaultStroke = Color.argb(255, 100, 230, 180);
        float defaultStrokeWidth = AppUtils.dpToPx(mContext, 3);

        if (attrs != null) {
            try {
                int color;
                float dimension;
                TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs2.PROGRESS_BAR_STYLEABLE);
                try {
                    // Attribute index 3 sets the top of the gradient and index 0 sets the bottom.
                    gradientStartColor = a.getColor(3, defaultFillStart);
                    gradientEndColor = a.getColor(0, defaultFillEnd);
                    color = a.getColor(1, defaultStroke);
                    dimension = a.getDimension(2, defaultStrokeWidth);
                } finally {
                    a.recycle();
                }
                // Copied out only after every read has succeeded; if a read throws, the stroke
                // keeps its built-in default.
                defaultStroke = color;
                defaultStrokeWidth = dimension;
            } catch (Exception e) {
                // ignored
            }
        } else {
            gradientStartColor = defaultFillStart;
            gradientEndColor = defaultFillEnd;
        }
        // Saved after the XML reads, so style 0 in updateGradient returns to these colors.
        defaultStartColor = gradientStartColor;
        defaultEndColor = gradientEndColor;
        defaultColor = defaultStroke;

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(defaultStroke);
        strokePaint.setStrokeWidth(defaultStrokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);

        setRtl(AppUtils.isLayoutRtl());
        setOnLongClickListener(this);
        // Called last so the saved setting can override the XML colors at once; if the height is
        // still 0, only the colors change and the shader is built in onSizeChanged.
        updateGradient();
    }

    @Override
    public final void setActive(boolean active) {
    }

    @Override
    public final void onBind(Object object) {
    }

    @Override
    public final void onProgressUpdate(long durationInMillis,long player) {
        if (durationInMillis > 0) {
            // E.g. position 45000 in a duration of 180000 gives 25 percent.
            setProgress((float) player / (float) durationInMillis * 100);
        } else {
            // A zero or negative duration empties the bar instead of dividing by zero.
            setProgress(0);
        }
    }
    @Override
    public final void onTagChanged(String tagId) {

    }

    @Override
    public final void onTrackChanged(String title,String artist) {

    }

    @Override
    public final void onSourceChanged(String trackUrl) {

    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBusManager.getInstance().register(this);
            AppUtils.registerEventBus(this);
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
        AppUtils.unregisterEventBus(this);
    }

    @Override
    public final void onDraw(Canvas c) {
        float canvasWidth = getWidth();
        float canvasHeight = getHeight();
        // With percent 25 and width 400 the fill is 100 px wide: from 0 to 100, or from 300 to 400
        // in right-to-left mode.
        float filledWidth = percent / 100 * canvasWidth;
        float left, right;

        if (rtl) {
            right = canvasWidth;
            left = canvasWidth - filledWidth;
        } else {
            left = 0;
            right = filledWidth;
        }

        if (filledWidth > 0) {
            c.drawRect(left, 0, right, canvasHeight, fillPaint);
        }

        if (percent > 0 && canvasWidth > 0) {
            // Raises the line by half its stroke width so the whole stroke lies inside the view:
            // height 12 and width 3 put it at y 10.5.
            float bottomY = canvasHeight - strokePaint.getStrokeWidth() / 2;
            c.drawLine(left, bottomY, right, bottomY, strokePaint);
        }

        // Called after the bar is drawn, so the parent's content appears on top of it.
        super.onDraw(c);
    }

    @Override
    public final boolean onLongClick(View view) {
        EventBusManager.showDialog(0, null, (Activity) mContext);
        return true;
    }

    public final void updateGradient() {
        try {
            // Style 0 restores the saved defaults, 1 to 11 take a color from progressColors, and
            // any other value leaves the current colors as they are.
            int style = SettingStore.getIntItem(SettingStore.progressStyle);
            int start, end;
            int color;
            if (style == 0) {
                start = defaultStartColor;
                end = defaultEndColor;
                color = defaultColor;
            } else if (style >= 0 && style < 12){
                 color = EventBusManager.progressColors[style];
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                // The fill runs from fully transparent at the top to alpha 128 at the bottom in
                // the chosen color, while the stroke uses that color opaque.
                start = Color.argb(  0, red, green, blue);
                end = Color.argb(128, red, green, blue);
            } else {
                return;
            }
            gradientStartColor = start;
            gradientEndColor = end;
            strokePaint.setColor(color);

            int height = getHeight();
            // No shader is built while the height is 0; onSizeChanged builds it from these colors
            // once the view is laid out.
            if (height > 0) {
                LinearGradient linearGradient = new LinearGradient(0, 0, 0, height, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                fillPaint.setShader(linearGradient);
            }
            invalidate();
        } catch (Exception ignored) {
            // ignored
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent settingsChanged) {
        switch (settingsChanged) {
            case PROGRESS_STYLE:
                updateGradient();
                break;
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (height > 0) {
            // The gradient spans exactly the view height, so it is rebuilt whenever the height
            // changes.
            Shader shader = new LinearGradient(0, 0, 0, height, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            fillPaint.setShader(shader);
        }
    }

    /**
     * Take in a specified percentage, then clamp it to the range of 0 to 100.
     *
     * @param percent the percentage to show.
     */
    @Override
    public void setProgress(float percent) {
        // E.g. 130 becomes 100 and -5 becomes 0.
        this.percent = Math.min(100, Math.max(0, percent));
        invalidate();
    }

    public void setRtl(boolean rtl) {
        // Redraws only when the direction actually changes.
        if (this.rtl != rtl) {
            this.rtl = rtl;
            invalidate();
        }
    }
}
