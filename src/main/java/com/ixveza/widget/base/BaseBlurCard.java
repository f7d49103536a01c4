/*
 * Abstract BlurView card that blurs the content behind it when allowed, and otherwise paints a
 * plain background color. Subclasses supply the blur target and a BlurBackgroundStyle holding the
 * enable flag, radius and light and dark colors. updateBlur picks between the two modes, runs
 * setupWith once a target is found, and runs again on two event ordinals while attached. release
 * turns blur off for good. An RBaseHelper draws over the children after dispatchDraw and receives
 * layout changes.
 */
package com.ixveza.widget.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ixveza.utils.enums.MemoryLevel;
import com.ixveza.utils.enums.WallpaperMode;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.BlurBackgroundStyle;
import unnamed.CardView2;
import unnamed.EventType2;
import unnamed.HelperHost;
import unnamed.SettingStore;
import unnamed.ThemeUtils;
import unnamed.WallpaperController;
import org.greenrobot.eventbus.Subscribe;
import com.ruffian.library.widget.helper.RBaseHelper;

public abstract class BaseBlurCard<B extends BlurBackgroundStyle> extends BlurView implements HelperHost, CardView2 {
    public BlurTarget blurTarget;
    /**
     * Set by release and returned by isBlurPaused. Once set, updateBlur keeps blur off.
     */
    public boolean released;
    public final RBaseHelper blurHelper;

    public BaseBlurCard(Context context) {
        this(context, (AttributeSet) null);
    }

    public BaseBlurCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBlurCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.blurHelper = new RBaseHelper<>(context, this, attrs);
    }

    /**
     * released makes repeat calls return early. This class never clears it.
     */
    @Override
    public void release() {
        if (isBlurPaused()) {
            return;
        }
        this.released = true;
        setBlurEnabled(false);
    }

    /**
     * Blurring needs the style enabled, a radius above 0 and a wallpaper that is not video. The
     * cardBlurEnable setting then decides. With no stored value it defaults to on only on API 31
     * or later when memory is not low, so API 30 gives false.
     */
    public final boolean shouldBlur() {
        if (getBlurInfo().isBlurEnabled() && getBlurInfo().getBlurRadius() > 0 && WallpaperController.loadMode() != WallpaperMode.VIDEO) {
            boolean defaultEnabled = Build.VERSION.SDK_INT >= 31 && !MemoryLevel.isLowMemory();
            return SettingStore.getBooleanItemIn(SettingStore.cardBlurEnable.summary, SettingStore.cardBlurEnable, defaultEnabled);
        }
        return false;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        this.blurHelper.draw(canvas);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isBlurPaused() {
        return released;
    }

    public int getCurBackgroundColor() {
        // A dark color of -1 counts as unset, so dark mode falls back to the light color. Because
        // -1 is also opaque white, a white dark color cannot be used.
        if (ThemeUtils.isDarkMode() && getBlurInfo().getBackgroundDarkColor() != -1) {
            return getBlurInfo().getBackgroundDarkColor();
        }
        return getBlurInfo().getBackgroundColor();
    }

    @Override
    public RBaseHelper getHelper() {
        return this.blurHelper;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.registerEventBus(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.blurHelper.onLayout(changed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType2 event) {
        int ordinal = event.ordinal();
        // Dispatch depends on the declared order of EventType2 constants. Only ordinals 4 and 11
        // rerun updateBlur.
        if (ordinal == 4 || ordinal == 11) {
            updateBlur();
        }
    }

    public final void updateBlur() {
        // Without blur, the helper paints the solid color from the style.
        boolean isCurBlur = !released && shouldBlur();
        if (!isCurBlur) {
            setBlurEnabled(false);
            this.blurHelper.setBackgroundColor(getCurBackgroundColor());
            return;
        }
        BlurTarget prevTarget = blurTarget;
        // A target is looked up until one is found, and setupWith runs only then. The context must
        // be an Activity, whose window background clears each blur frame.
        if (prevTarget == null) {
            this.blurTarget = getBlurTarget();
            if (this.blurTarget != null) {
                Drawable windowBackground = ((Activity) this.mContext).getWindow().getDecorView().getBackground();
                this.blurHelper.setBackgroundColor(Color.TRANSPARENT);
                setupWith(this.blurTarget).setFrameClearDrawable(windowBackground);
            }
        }
        // No target means no blur, so this falls back to the solid color.
        if (blurTarget == null) {
            setBlurEnabled(false);
            this.blurHelper.setBackgroundColor(getCurBackgroundColor());
            return;
        }
        // The helper background is made transparent so the card's color comes only from the
        // overlay tint on the blur.
        setBlurEnabled(true);
        this.blurHelper.setBackgroundColor(Color.TRANSPARENT);
        setOverlayColor(getCurBackgroundColor());
        setBlurRadius(getBlurInfo().getBlurRadius());
    }

    /**
     * The color is stored in the style so later updateBlur calls keep it. It is applied as the
     * overlay tint when blurring and as the helper background otherwise.
     */
    public void setCardBackgroundColor(int color) {
        getBlurInfo().setBackgroundColor(color);
        if (shouldBlur()) {
            setOverlayColor(color);
        } else {
            getHelper().setBackgroundColor(color);
        }
    }

    public abstract BlurTarget getBlurTarget();

    /**
     * Called repeatedly. setCardBackgroundColor writes into the returned style and
     * getCurBackgroundColor reads from it, so a color persists only if the same instance is
     * returned each time.
     */
    public abstract B getBlurInfo();
}
