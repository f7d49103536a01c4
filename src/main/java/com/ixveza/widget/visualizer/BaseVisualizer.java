/*
 * Abstract base for audio visualizer views that keeps two VisualizeInfo settings objects, the live
 * one and the defaults, and throttles redraws to the display. The XML constructors build the
 * defaults from styled attributes, then load the settings stored under the view's tag, falling
 * back to those defaults. While attached, the view is registered with the AudioVisualizer
 * singleton and the event bus; subclasses turn incoming data into drawing state and call
 * scheduleFrame, and doFrame invalidates at most once per frameIntervalNanos. The frameScheduled
 * flag, shared by scheduleFrame, doFrame, detach and window-visibility changes, keeps at most one
 * Choreographer callback pending. Subclasses supply the defaults and updateGradient, which runs on
 * size, theme and settings changes.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.ixveza.R;
import com.ixveza.widget3.model.VisualizeInfo;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.AudioVisualizer;
import unnamed.DefaultColorSupplier;
import unnamed.LongClickHandler;
import unnamed.DayNightEvent;
import unnamed.SettingStore;
import unnamed.StyleableAttrs2;
import unnamed.ToastUtils;
import unnamed.VisualizerCallback;
import unnamed.VisualizerEvent;

abstract public class BaseVisualizer extends View implements VisualizerCallback, Choreographer.FrameCallback {

    /**
     * Live settings used for drawing; save and reset copy values into it instead of replacing it,
     * since the field is final.
     */
    public final VisualizeInfo currentInfo;
    /**
     * Values from the attributes or the constructor argument; resetVisualizeInfo copies them back
     * into currentInfo.
     */
    public final VisualizeInfo defaultInfo;
    /**
     * Set only by the constructor that takes ready-made infos; onMessageEvent(VisualizerEvent)
     * ignores events while it is true.
     */
    public boolean initialized = false;
    /**
     * Minimum spacing between redraws; it starts at 60 fps (16,666,666 ns) until updateRefreshRate
     * replaces it.
     */
    public long frameIntervalNanos = 1_000_000_000L / 60;
    /**
     * Frame time of the last invalidate in doFrame; starting at 0 means the first callback always
     * draws.
     */
    public long lastFrameTime = 0L;
    /**
     * True while a Choreographer callback is posted and has not yet run.
     */
    public boolean frameScheduled = false;
    public final static int ZERO_VALUE = 0;

    /**
     * getDefaultTag, getDefaultCounts and the min and max count methods are called here, before
     * subclass fields are initialized, so overrides must return values that don't depend on those
     * fields.
     */
    public BaseVisualizer(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);

        updateRefreshRate(context);
        // A String tag, such as one set in the layout, selects the settings key; any other tag
        // falls back to the subclass default.
        Object tag = getTag();
        String key = null;
        if (tag instanceof String) {
            key = (String) tag;
        } else {
            key = getDefaultTag();
        }

        currentInfo = new VisualizeInfo(key);
        defaultInfo = new VisualizeInfo(key);


        // Attribute positions 0 to 6 index into StyleableAttrs2.BASE_VISUALIZER; each read
        // supplies its own default when the attribute is absent.
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, StyleableAttrs2.BASE_VISUALIZER, defStyleAttr, ZERO_VALUE);
        try {

            int counts = attributes.getInt(4, getDefaultCounts());
            int blockSpeed = attributes.getInt(1, 10);
            int blockHeight = (int) attributes.getDimension(0, 8.0f);
            int spacing = (int) attributes.getDimension(5, 5.0f);
            int columnBlockSpacing = (int) attributes.getDimension(2, 3.0f);
            String lightColorStr = attributes.getString(3);
            String darkColorStr = attributes.getString(6);

            String[] lightColors = parseColorList(lightColorStr);
            String[] darkColors = parseColorList(darkColorStr);

            // Dark colors fall back to the parsed light attribute before the light defaults are
            // applied, so a light-only attribute also colors dark mode; with neither attribute,
            // DefaultColorSupplier supplies the array.
            darkColors = darkColors == null
                    ? Objects.requireNonNullElseGet(lightColors, new DefaultColorSupplier(this, (byte) 1))
                    : darkColors;
            lightColors = lightColors == null ? getDefaultLightColors() : lightColors;

            // Clamps into getMinCounts()..getMaxCounts(): with the base range 20..150, a count of
            // 200 becomes 150 and 5 becomes 20.
            counts = Math.min(Math.max(counts, getMinCounts()), getMaxCounts());

            defaultInfo.setCounts(counts)
                    .setLightColors(lightColors)
                    .setDarkColors(darkColors)
                    .setBlockSpeed(blockSpeed)
                    .setBlockHeight(blockHeight)
                    .setSpacing(spacing)
                    .setColumnBlockSpacing(columnBlockSpacing);
        } finally {
            // Recycled in finally so the TypedArray is returned even when parsing throws.
            attributes.recycle();
        }

        // Settings stored under the tag win; when none exist, the defaults are copied in.
        currentInfo.set(Objects.requireNonNullElse(VisualizeInfo.getVisualizeInfo(currentInfo.getTag()), defaultInfo));

        setOnLongClickListener(new LongClickHandler(this, (byte) 3));
        try {
            // INVISIBLE keeps the view's space in the layout; a failing settings read leaves the
            // view visible.
            if (SettingStore.getBooleanItem(SettingStore.hideMusicRhythm)) {
                setVisibility(View.INVISIBLE);
            }
        } catch (Throwable e) {
        }
    }

    public BaseVisualizer(Context context) throws Exception {
        this(context, null);
    }


    /**
     * Used for views built in code: both infos are stored with their counts clamped as in the XML
     * path, no attributes or stored settings are read, and the hide setting is not checked.
     */
    public BaseVisualizer(Context context, VisualizeInfo currentInfo, VisualizeInfo defaultInfo) {
        super(context);
        this.currentInfo = currentInfo.setCounts(
                Math.min(Math.max(currentInfo.getCounts(), getMinCounts()), getMaxCounts()));
        this.defaultInfo = defaultInfo.setCounts(
                Math.min(Math.max(defaultInfo.getCounts(), getMinCounts()), getMaxCounts()));
        initialized = true;
        updateRefreshRate(context);
    }


    public BaseVisualizer(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    /**
     * Copies the settings and then rebuilds the gradient, since the colors or direction may have
     * changed.
     */
    private void setVisualizeInfo(VisualizeInfo visualizeInfo) {
        this.currentInfo.set(visualizeInfo);
        updateGradient();
    }

    /**
     * Color.parseColor throws on a malformed string, so the input should come from parseColorList
     * or the defaults.
     */
    public static int[] parseColors(String[] colors) {
        int[] result = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            result[i] = Color.parseColor(colors[i]);
        }
        return result;
    }

    /**
     * Returns null or exactly three color strings. A single color without a colon is repeated
     * three times, and a colon list is padded with its last entry, so "#FF0000:#00FF00" gives
     * {#FF0000, #00FF00, #00FF00}; entries past the third are ignored. Empty input returns null
     * silently, while any invalid entry shows a toast and returns null.
     */
    final public String[] parseColorList(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return null;
        }

        if (!colorStr.contains(":") && AppUtils.isColorString(colorStr)) {
            return new String[]{colorStr, colorStr, colorStr};
        }

        String[] colors = colorStr.split(":");
        for (String color : colors) {
            if (!AppUtils.isColorString(color)) {
                ToastUtils.showToastMessage(mContext
                        , String.format(mContext.getString(R.string.visualizer_get_colors_error), getClass().getSimpleName())
                        , 1);
                return null;
            }
        }

        String c1 = colors[0];
        String c2 = colors.length >= 2 ? colors[1] : c1;
        String c3 = colors.length >= 3 ? colors[2] : c2;
        return new String[]{c1, c2, c3};
    }

    final public void updateRefreshRate(Context context) {
        float refreshRate = 60f;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    refreshRate = display.getRefreshRate();
                    // The negated comparison also catches NaN, which fails every comparison.
                    if (!(refreshRate > 0)) {
                        refreshRate = 60f;
                    }
                }
            }
        } catch (Throwable e) {
            refreshRate = 60f;
        }
        // Capped at 60 Hz: a 90 Hz display still gives 16,666,666 ns, while a 30 Hz display gives
        // 33,333,333 ns.
        refreshRate = Math.min(60f, refreshRate);
        this.frameIntervalNanos = (long) (1_000_000_000.0 / refreshRate);
    }

    final public void scheduleFrame() {
        // Nothing is posted while the view can't be seen; a later call, after the view becomes
        // visible, posts again.
        if (!isAttachedToWindow() || getVisibility() != View.VISIBLE || !isShown()) {
            return;
        }
        // Repeated calls within one frame collapse into the single pending callback.
        if (frameScheduled) {
            return;
        }
        frameScheduled = true;
        try {
            Choreographer.getInstance().postFrameCallback(this);
        } catch (Throwable e) {
            // Falls back to an animation-timed invalidate if posting to the Choreographer fails.
            postInvalidateOnAnimation();
        }
    }

    final public void saveVisualizeInfo(VisualizeInfo visualizeInfo) {
        currentInfo.set(visualizeInfo);
        // Persisted under the tag before the gradient is rebuilt from the new colors.
        currentInfo.save();
        setVisualizeInfo(visualizeInfo);
    }

    final public void resetVisualizeInfo() {
        currentInfo.set(defaultInfo);
        currentInfo.rest();
        setVisualizeInfo(currentInfo);
    }

    /** The point at distance r and angle deg (degrees, clockwise from 3 o'clock) from cx, cy. */
    public static void polarToPoint(float cx, float cy, float r, float deg, android.graphics.PointF out) {
        double rad = Math.toRadians(deg);
        out.set((float) (cx + r * Math.cos(rad)), (float) (cy + r * Math.sin(rad)));
    }

    /**
     * Same as the PointF form but rounds to the nearest pixel; with cx=cy=0, r=10 and deg=90 the
     * result is (0, 10), below the center, because screen y grows downward.
     */
    public static void polarToPoint(float cx, float cy, float r, float deg, android.graphics.Point out) {
        double rad = Math.toRadians(deg);
        out.set((int) Math.round(cx + r * Math.cos(rad)), (int) Math.round(cy + r * Math.sin(rad)));
    }

    public VisualizeInfo getVisualizeInfo() {
        return currentInfo;
    }

    public int getMaxCounts() {
        return 150;
    }

    public int getMinCounts() {
        return 20;
    }

    public VisualizeInfo.GradientDirection getGradientDirection() {
        VisualizeInfo.GradientDirection direction = currentInfo.getGradientDirection();
        // Vertical is the default when no direction is stored; CenterLineView defaults to
        // horizontal instead.
        return direction == null ? VisualizeInfo.GradientDirection.VERTICAL : direction;
    }

    /**
     * True for BesselView and its subclasses; CenterLineView overrides this to return true as
     * well.
     */
    public boolean isLineStyle() {
        return this instanceof BesselView;
    }

    abstract public int getDefaultCounts();

    abstract public String getDefaultTag();

    abstract public String[] getDefaultLightColors();

    abstract public String[] getDefaultDarkColors();

    abstract public void updateGradient();

    /**
     * Final, so every subclass registers for audio data and events; registration failures are
     * ignored and leave the view without updates.
     */
    @Override
    final public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            AudioVisualizer.getInstance().addListener(this);
            AppUtils.registerEventBus(this);
        } catch (Throwable ignored) {
        }
    }

    @Override
    final public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Dropping the pending callback and resetting the flag lets scheduleFrame post again
            // after the view is reattached.
            Choreographer.getInstance().removeFrameCallback(this);
        } catch (Throwable ignored) {
        }
        frameScheduled = false;
        try {
            AudioVisualizer.getInstance().removeListener(this);
            AppUtils.unregisterEventBus(this);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws nothing itself; subclasses render their own state.
        super.onDraw(canvas);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VisualizerEvent event) {
        // Views built in code ignore the global hide toggle; the others go INVISIBLE when
        // event.hidden is set.
        if (initialized) {
            return;
        }
        this.setVisibility(event.hidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Gradients span the view, so they must be rebuilt whenever its size changes.
        updateGradient();
    }


    @Override
    final public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A callback posted while the window is hidden is dropped, and the flag is reset so
        // scheduleFrame works again once the window is visible.
        if (visibility != View.VISIBLE) {
            try {
                Choreographer.getInstance().removeFrameCallback(this);
            } catch (Throwable ignored) {
            }
            frameScheduled = false;
        }
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Cleared first so that this callback may post the next one below.
        frameScheduled = false;
        if (!isAttachedToWindow() || getVisibility() != View.VISIBLE || !isShown()) {
            return;
        }
        // Throttles to frameIntervalNanos: with a 16.67 ms interval on a 120 Hz display, a
        // callback 8.33 ms after the last drawn frame re-posts, and the next one at 16.67 ms
        // invalidates.
        if (frameTimeNanos - lastFrameTime >= frameIntervalNanos) {
            lastFrameTime = frameTimeNanos;
            invalidate();
            return;
        }
        // Waits for the next vsync instead of redrawing early.
        if (!frameScheduled) {
            frameScheduled = true;
            try {
                Choreographer.getInstance().postFrameCallback(this);
            } catch (Throwable e) {
                postInvalidateOnAnimation();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DayNightEvent pageEvent) {
        // Switches between the dark and light color lists after a theme change.
        updateGradient();
    }


}
