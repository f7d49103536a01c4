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
import unnamed.BaseTextHelper;
import unnamed.BlurBackgroundStyle;
import unnamed.CardView2;
import unnamed.EventType2;
import unnamed.HelperHost;
import unnamed.SettingStore;
import unnamed.ThemeUtils;
import unnamed.WallpaperController;
import unnamed.dm;
import unnamed.fc2;
import unnamed.nd1;
import unnamed.ur2;
import unnamed.y42;

/**
 * Shows a blurred background when shouldBlur allows it. Otherwise the helper paints the solid card
 * color.
 */
public abstract class BaseBlurCard<B extends BlurBackgroundStyle> extends BlurView implements HelperHost, CardView2 {
    public BlurTarget blurTarget;
    public boolean released;
    public final BaseTextHelper blurHelper;

    public BaseBlurCard(Context context) {
        this(context, (AttributeSet) null);
    }

    public BaseBlurCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBlurCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.blurHelper = new BaseTextHelper(context, this, attrs);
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
        a(false);
    }

    /**
     * Needs an enabled style, a radius above 0, and a wallpaper mode other than VIDEO. The user
     * setting defaults to on only on API 31 or higher without low memory.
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
        // A dark color of -1 means none is set, so the light color is used.
        if (ThemeUtils.isDarkMode() && getBlurInfo().getBackgroundDarkColor() != -1) {
            return getBlurInfo().getBackgroundDarkColor();
        }
        return getBlurInfo().getBackgroundColor();
    }

    @Override
    public BaseTextHelper getHelper() {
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

    @ur2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType2 event) {
        // Keyed on EventType2 ordinals 4 and 11, so reordering that enum changes which events
        // refresh the blur.
        int ordinal = event.ordinal();
        if (ordinal == 4 || ordinal == 11) {
            updateBlur();
        }
    }

    public final void updateBlur() {
        boolean isCurBlur = shouldBlur();
        if (!isCurBlur) {
            a(false);
            this.blurHelper.setBackgroundColor(getCurBackgroundColor());
            return;
        }
        BlurTarget prevTarget = blurTarget;
        // The controller is built once per target. After that, calls only refresh color and
        // radius. A null getBlurTarget is tried again on the next call.
        if (prevTarget == null) {
            this.blurTarget = getBlurTarget();
            if (this.blurTarget != null) {
                // Requires the card's context to be an Activity.
                Drawable windowBackground = ((Activity) this.mContext).getWindow().getDecorView().getBackground();
                this.blurHelper.setBackgroundColor(Color.TRANSPARENT);
                // without a processor the target-based controller is used
                boolean skipProcessor = BlurTarget.D;
                nd1 supportRenderScriptBlurProcessor = skipProcessor ? null : new nd1(getContext());
                // The previous controller is destroyed before the new one replaces it.
                S.destroy();
                int overlayColor = D;
                dm blurControllerNow;
                if (skipProcessor) {
                    blurControllerNow = new fc2(this, this.blurTarget, overlayColor);
                } else {
                    blurControllerNow = new y42(this, this.blurTarget, overlayColor, supportRenderScriptBlurProcessor);
                }
                S = blurControllerNow;
                blurControllerNow.R(windowBackground);
            }
        }
        if (blurTarget == null) {
            a(false);
            this.blurHelper.setBackgroundColor(getCurBackgroundColor());
            return;
        }
        a(true);
        this.blurHelper.setBackgroundColor(Color.TRANSPARENT);
        // D holds the overlay color that is passed in when a controller is created.
        this.D = getCurBackgroundColor();
        S.Q(this.D);
        S.I(getBlurInfo().getBlurRadius());
    }

    public void setCardBackgroundColor(int color) {
        // Stored in the style first so a later updateBlur keeps the new color.
        getBlurInfo().setBackgroundColor(color);
        if (shouldBlur()) {
            this.D = color;
            this.S.Q(this.D);
        } else {
            getHelper().setBackgroundColor(color);
        }
    }

    public abstract BlurTarget getBlurTarget();

    public abstract B getBlurInfo();
}
