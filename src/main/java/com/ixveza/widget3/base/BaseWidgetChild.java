/*
 * Base view for a card placed in a WidgetContainer: it inflates a background image and a border
 * over a blur card, styles them from a CardInfo, and manages an edit-mode size handle. The
 * constructor builds its own CardInfo and fills it through applyCardInfo without an equality
 * check, while setCardInfo calls it with one so unchanged info is skipped. onAttachedToWindow
 * creates the SizeHandleView once, outside demo mode. setEditMode then shows or hides that handle,
 * dismisses this card's move controls and calls the onEditModeChanged hook that subclasses
 * override. In demo mode touches go to the card itself, not to its children.
 */
package com.ixveza.widget3.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixveza.R;
import com.ixveza.widget.base.BaseBlurCard;
import com.ixveza.widget3.enums.WidgetState;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.LrcCard;
import com.ixveza.widget3.view.WidgetContainer;
import com.ruffian.library.widget.RView;

import eightbitlab.com.blurview.BlurTarget;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.ArgumentChecks;
import unnamed.CornerRadiusHelper;
import unnamed.LongClickHandler;
import unnamed.Preconditions;
import unnamed.SettingStore;
import unnamed.ThemeUtils;
import unnamed.ThrowUtils;
import unnamed.TouchHandler;
import androidx.viewbinding.ViewBindings;
import unnamed.WidgetChildTask;
import com.ruffian.library.widget.helper.RBaseHelper;

public abstract class BaseWidgetChild extends BaseBlurCard<CardInfo> {
    public static final int NONE = 0;
    public final WidgetInfo widgetInfo;
    public final CardInfo cardInfo;
    public final RView border;
    public final ImageView image;
    /**
     * Stays null in demo mode and until the first attach, so every method that touches it checks
     * for null first.
     */
    public SizeHandleView sizeHandleView;
    /**
     * Read by onAttachedToWindow, so a handle created while editing starts visible.
     */
    public boolean editMode;

    public BaseWidgetChild(Context context, WidgetInfo widgetInfo) {
        super(context);
        this.widgetInfo = widgetInfo;
        LayoutInflater.from(context).inflate(R.layout.widget3_base_child, this);
        // Holds the ID of the lookup in progress so the error names the view that was missing; for
        // example, if the border is found but the image is not, the message names the image ID.
        int missingId = R.id.widget3_border;
        RView borderView = (RView) ViewBindings.findChildViewById(this, R.id.widget3_border);
        if (borderView != null) {
            missingId = R.id.widget3_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.widget3_image);
            if (imageView != null) {
                image = imageView;
                border = borderView;
                // Must exist before applyCardInfo, since it reads and copies into it. The first
                // apply skips the equality check so an info equal to this freshly built one still applies.
                cardInfo = CardInfo.build();
                applyCardInfo(widgetInfo.getCardInfo(), false);
                return;
            }
        }
        ThrowUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * With checkEquals true, an info equal to the current one changes nothing; otherwise its
     * values are copied into the owned cardInfo and every styling step below runs again.
     */
    public final void applyCardInfo(CardInfo newInfo, boolean checkEquals) {
        if (!Objects.equals(cardInfo, newInfo) || !checkEquals) {
            // An incoming info without an app config inherits the current one, written into
            // newInfo itself, so a style-only update keeps it.
            if (newInfo.getAppConfig() == null && cardInfo.getAppConfig() != null) {
                newInfo.setAppConfig(cardInfo.getAppConfig());
            }
            cardInfo.set(newInfo);
            // Without blur the card gets the current background color as a flat fill.
            if (!shouldBlur()) {
                setBlurEnabled(false);
                blurHelper.setBackgroundColor(getCurBackgroundColor());
            } else {
                updateBlur();
            }
            // One pixel radius is shared by the size handle, this view's outline and its helper,
            // so all corners match.
            int cornerRadius = AppUtils.dpToPx(mContext, newInfo.getCornerRadius());
            if (sizeHandleView != null) {
                sizeHandleView.setBorderCornerRadius(cornerRadius);
            }
            CornerRadiusHelper.setCornerRadius(this, cornerRadius);
            int borderWidth = AppUtils.dpToPx(mContext, newInfo.getBorderWidth());
            RBaseHelper helper = getHelper();
            helper.setBorderWidthNormal(borderWidth);
            helper.setCornerRadius(cornerRadius);
            // 是否显示图片
            if (!newInfo.isShowImage()) {
                image.setVisibility(View.GONE);
                border.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                border.setVisibility(View.VISIBLE);
                RBaseHelper borderHelper = border.getHelper();
                // Color 0 is fully transparent, so without showBack the border area shows what
                // lies behind it.
                borderHelper.setBackgroundColor(newInfo.isShowBack() ? getCurBackgroundColor() : 0);
                borderHelper.setBorderWidthNormal(borderWidth);
                int borderColor = 0;
                // Dark mode uses the dark border color only when it is set, and an empty one falls
                // back to the light color; when both are empty the border stays at 0, transparent.
                if (ThemeUtils.isDarkMode() && !TextUtils.isEmpty(newInfo.getBorderDarkColor())) {
                    if (!TextUtils.isEmpty(newInfo.getBorderDarkColor())) {
                        borderColor = Color.parseColor(newInfo.getBorderDarkColor());
                    }
                } else {
                    if (!TextUtils.isEmpty(newInfo.getBorderColor())) {
                        borderColor = Color.parseColor(newInfo.getBorderColor());
                    }
                }
                borderHelper.setBorderColorNormal(borderColor);
                borderHelper.setCornerRadius(cornerRadius);
                // Showing the image turns blur off even when shouldBlur enabled it above.
                setBlurEnabled(false);
                try {
                    // 图片地址
                    String imageUrl = newInfo.getBgImage();
                    // A non-empty dark image replaces the normal one in dark mode.
                    if (ThemeUtils.isDarkMode() &&
                            !TextUtils.isEmpty(newInfo.getBgDarkImage())) {
                        imageUrl = newInfo.getBgDarkImage();
                    }
                    // Nothing is loaded for an empty URL or a destroyed context; an exception
                    // thrown here is swallowed, so the styling already applied stays.
                    if (!TextUtils.isEmpty(imageUrl) && !AppUtils.isDestroyed(mContext)) {
                        Glide.with(image).asDrawable().load(imageUrl).into(image);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public final void moveToY(float y) {
        super.setY(y);
    }

    public final void applyVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The blur helper draws after the children, so its output lies over them.
        super.dispatchDraw(canvas);
        blurHelper.draw(canvas);
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        // In demo mode the touch is not passed on to the children.
        return widgetInfo.isDemoMode() ? onTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean isBlurPaused() {
        // Blur stays paused while the card is released.
        return released;
    }

    public boolean isLrcCard() {
        return this instanceof LrcCard;
    }

    /**
     * Asks the parent container to lay out again; does nothing while the card has no parent.
     */
    public void refreshContainer() {
        final WidgetContainer container = getWidgetContainer();
        if (container != null) {
            container.requestLayout();
        }
    }

    @Override
    public BlurTarget getBlurTarget() {
        // Casts the context to Activity, so a card built on any other context throws
        // ClassCastException here; the target is found by ID in the window's decor view.
        final Window window = ((Activity) mContext).getWindow();
        return window.getDecorView().findViewById(R.id.target);
    }

    public void setCardInfo(CardInfo cardInfo) {
        applyCardInfo(cardInfo, true);
    }

    public int getLayout() {
        return cardInfo.getLayout();
    }

    @Override
    public CardInfo getBlurInfo() {
        return cardInfo;
    }

    public void onBind() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Creates the handle at most once per card and never in demo mode; its listeners receive
        // this card with byte tags 4 and 1.
        if (!widgetInfo.isDemoMode() && sizeHandleView == null) {
            if (!widgetInfo.isDemoMode()) {
                sizeHandleView = new SizeHandleView(mContext, this);
                sizeHandleView.setVisibility(editMode ? VISIBLE : INVISIBLE);
                sizeHandleView.setOnLongClickListener(new LongClickHandler(this, (byte) 4));
                sizeHandleView.setOnTouchListener(new TouchHandler(this, (byte) 1));
                addView(sizeHandleView);
            }
        }
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r,
                            final int b) {
        super.onLayout(changed, l, t, r, b);
        blurHelper.onLayout(changed);
    }

    public final WidgetInfo getWidgetInfo() {
        return widgetInfo;
    }

    public final void setEditMode(final boolean edit) {
        editMode = edit;
        // Leaving edit mode dismisses each move control in the container whose child is this card.
        if (!edit) {
            final WidgetContainer container = getWidgetContainer();
            if (container != null) {
                // Walks from the last index down, so the indices still to visit stay valid if a
                // dismissal removes a control from the container.
                for (int i = container.getChildCount() - 1; i >= 0; i--) {
                    final View view = container.getChildAt(i);
                    if (view instanceof WidgetMoveControlView) {
                        WidgetMoveControlView control = (WidgetMoveControlView) view;
                        if (control.child == this) {
                            control.dismiss(true);
                        }
                    }
                }
            }
        }
        if (sizeHandleView != null) {
            // Raised above the card's other children before it is shown or hidden.
            sizeHandleView.bringToFront();
            // A hidden handle becomes visible and animates to alpha 1 and scale 1 over 266 ms; on
            // leaving edit mode a visible one fades to alpha 0 and then runs WidgetChildTask.
            if (editMode && sizeHandleView.getVisibility() != VISIBLE) {
                sizeHandleView.setVisibility(VISIBLE);
                sizeHandleView.animate()
                        .alpha(1).scaleXBy(1.2f).scaleX(1).scaleYBy(1.2f).scaleY(1)
                        .setDuration(266)
                        .setInterpolator(new AccelerateInterpolator()).start();
            } else if (!editMode && sizeHandleView.getVisibility() == VISIBLE) {
                sizeHandleView.animate()
                        .alpha(0).setDuration(266).scaleXBy(1).scaleX(1.1f).scaleYBy(1).scaleY(1.2f)
                        .setInterpolator(new AccelerateInterpolator())
                        .withEndAction(new WidgetChildTask(this, (byte) 0)).start();
            }
        }
        onEditModeChanged(edit);
        // Applies only when fullscreen mode hides this widget: the card is hidden while editing
        // and shown again afterwards, and the handle takes the matching WidgetState color.
        if (shouldHideInFullscreen()) {
            ArgumentChecks.setVisible(this, !edit);
            setWidgetState(edit ? WidgetState.HIDE : WidgetState.NORMAL);
        }
    }

    /**
     * View has no public getter for its touch listener, so setOnTouchListener keeps a copy here
     * for getTouchListener.
     */
    public OnTouchListener touchListener;

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        touchListener = l;
    }

    public OnTouchListener getTouchListener() {
        return touchListener;
    }

    public void onEditModeChanged(boolean edit) {
    }

    public void onHighlightChanged(boolean highlighted) {
    }

    public final void applyAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    public final void moveToX(float x) {
        super.setX(x);
    }

    public final void setSizeHandleFullScreenMode(boolean enabled) {
        if (sizeHandleView != null) {
            sizeHandleView.setFullScreenMode(enabled);
        }
    }

    public final void setWidgetState(WidgetState widgetState) {
        // Only the handle's background shows the state; without a handle the call does nothing.
        if (sizeHandleView != null) {
            sizeHandleView.setBackgroundColor(widgetState.getColor());
        }
    }

    public final void setSize(int width, int height) {
        // Does nothing before the card has layout params, for example before it is added to a
        // container.
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
    }

    public final WidgetContainer getWidgetContainer() {
        final ViewParent parent = getParent();
        if (parent == null) {
            return null;
        }
        if (parent instanceof WidgetContainer) {
            return (WidgetContainer) parent;
        } else {
            // Any parent other than a WidgetContainer is reported through Preconditions.fail and
            // yields null, as having no parent does.
            Preconditions.fail("Parent is not a WidgetContainer");
            return null;
        }
    }

    public final boolean shouldHideInFullscreen() {
        // True only when the global fullscreen setting is on and this widget is marked to hide in
        // it.
        return (SettingStore.getBoolean(SettingStore.FULLSCREEN_MODE) && widgetInfo.isFullscreenModeHide());
    }
}
