/*
 * Provides a floating panel for nudging one widget around the grid, with four DirectionButton
 * instances, a done button and a drag surface. moveChild shifts the widget's stored grid position
 * by whole cells and clamps it inside the container. It writes either the full-screen or the
 * normal coordinates, depending on the setting, and then animates the child there. Touches that
 * start outside the five buttons are intercepted so the panel itself can be dragged, clamped to
 * the container's bounds, while a release without movement past the touch slop counts as a click.
 * dismiss acts at most once.
 */
package com.ixveza.widget3.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.ixveza.R;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;
import com.ruffian.library.widget.RFrameLayout;

import unnamed.AppUtils;
import unnamed.CarPlateValidator;
import unnamed.ClickListener2;
import unnamed.ConditionPair;
import unnamed.DirectionButton;
import unnamed.DismissTask;
import unnamed.SettingStore;
import unnamed.ThrowUtils;
import com.ruffian.library.widget.helper.RBaseHelper;

public final class WidgetMoveControlView extends FrameLayout {
    public static final int NO_FLAGS = 0x0;
    public final WidgetContainer container;
    /**
     * The widget being moved; moveChild dismisses the panel once this child is no longer inside
     * container.
     */
    public final BaseWidgetChild child;
    public final ConditionPair viewHolder;
    public final DirectionButton upButton;
    public final DirectionButton downButton;
    public final DirectionButton leftButton;
    public final DirectionButton rightButton;
    /**
     * Movement in pixels a touch must exceed on either axis before it counts as a drag rather than
     * a tap.
     */
    public final int touchSlop;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; comparing later raw coordinates keeps the
     * delta from shifting as the panel moves under the finger.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Panel position at ACTION_DOWN; each move sets the panel to this plus the finger delta.
     */
    public float startViewX;
    public float startViewY;
    public boolean dragging;
    /**
     * Set by the first dismiss call so later calls return at once.
     */
    public boolean dismissed;
    /**
     * Decided on ACTION_DOWN in onInterceptTouchEvent and kept for the rest of the gesture;
     * cleared on up or cancel.
     */
    public boolean touchIntercepted;

    public WidgetMoveControlView(Context context, WidgetContainer container, BaseWidgetChild child) {
        super(context);
        this.container = container;
        this.child = child;
        // Inflated straight into this view, so the lookups below search the panel itself.
        LayoutInflater.from(context).inflate(R.layout.widget3_move_control, this);
        // Tracks the id being looked up so a missing view can be reported
        int missingId = R.id.move_done;
        // Same nested lookup pattern: missingId is advanced before each lookup so a failure names
        // the first absent view.
        RFrameLayout doneLayout = (RFrameLayout) CarPlateValidator.findChildViewById(this, R.id.move_done);
        if (doneLayout != null) {
            missingId = R.id.move_down;
            RFrameLayout downLayout = (RFrameLayout) CarPlateValidator.findChildViewById(this, R.id.move_down);
            if (downLayout != null) {
                missingId = R.id.move_left;
                RFrameLayout leftLayout = (RFrameLayout) CarPlateValidator.findChildViewById(this, R.id.move_left);
                if (leftLayout != null) {
                    missingId = R.id.move_right;
                    RFrameLayout rightLayout = (RFrameLayout) CarPlateValidator.findChildViewById(this, R.id.move_right);
                    if (rightLayout != null) {
                        missingId = R.id.move_surface;
                        RFrameLayout surfaceLayout = (RFrameLayout) CarPlateValidator.findChildViewById(this, R.id.move_surface);
                        if (surfaceLayout != null) {
                            missingId = R.id.move_up;
                            RFrameLayout upLayout = (RFrameLayout) CarPlateValidator.findChildViewById(this, R.id.move_up);
                            if (upLayout != null) {
                                this.viewHolder = new ConditionPair(this, doneLayout, downLayout, leftLayout, rightLayout, surfaceLayout, upLayout);
                                this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

                                setClickable(true);
                                setFocusable(true);
                                // A 12 dp elevation draws the panel above siblings with lower
                                // elevation.
                                setElevation(AppUtils.dpToPx(context, 12.0F));

                                // The last two arguments are a one-step x and y direction; up is
                                // negative y because screen y grows downward.
                                upButton = new DirectionButton(this, upLayout, 0, -1);
                                downButton = new DirectionButton(this, downLayout, 0, 1);
                                leftButton = new DirectionButton(this, leftLayout, -1, 0);
                                rightButton = new DirectionButton(this, rightLayout, 1, 0);

                                doneLayout.setOnClickListener(new ClickListener2(this, (byte) 0x18));

                                // Colours follow the full-screen setting; the ripple keeps the
                                // control colour's RGB with alpha 0x70, so 0xff448aff becomes
                                // 0x70448aff.
                                boolean fullscreen = SettingStore.getBooleanItem(SettingStore.fullScreenmode);
                                int controlColor = fullscreen ? 0xffff5722 : 0xff448aff;
                                int borderColor = fullscreen ? 0xffe64a19 : 0xff2962ff;
                                surfaceLayout.getHelper().setRippleColor(0x70000000 | (controlColor & 0xFFFFFF));
                                RBaseHelper helper = doneLayout.getHelper();
                                helper.setBackgroundColor(controlColor);
                                helper.setBorderColorNormal(borderColor);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource of missingId.
        ThrowUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * delta is added to the horizontal weight and flags to the vertical weight, both counted in
     * grid cells.
     */
    public final boolean moveChild(int delta, int flags, boolean adaptive) {
        BaseWidgetChild child = this.child;
        if (child.getParent() != container) {
            dismiss(false);
            return false;
        }
        boolean fullscreen = SettingStore.getBooleanItem(SettingStore.fullScreenmode);
        WidgetInfo widgetInfo = child.getWidgetInfo();
        int leftWeight = fullscreen ? widgetInfo.getFullLeftWeight() : widgetInfo.getLocationX();
        int topWeight = fullscreen ? widgetInfo.getFullTopWeight() : widgetInfo.getLocationY();
        int widthWeight = fullscreen ? widgetInfo.getFullWidthWeight() : widgetInfo.getWidthWeight();
        int heightWeight = fullscreen ? widgetInfo.getFullHeightWeight() : widgetInfo.getHeightWeight();
        // Clamps to the range 0 to max minus size, with negative sizes and limits floored at 0.
        // With max width 12, width 4, left 7 and delta 2, the result is min(8, 9) = 8.
        int newX = Math.max(0, Math.min(Math.max(0, WidgetContainer.getMaxWidth() - Math.max(0, widthWeight)), delta + leftWeight));
        int newY = Math.max(0, Math.min(Math.max(0, WidgetContainer.getMaxHeight() - Math.max(0, heightWeight)), flags + topWeight));
        // A move that clamping cancels out, such as pushing against an edge, returns false without
        // touching the stored info or animating.
        if (newX == leftWeight && newY == topWeight) {
            return false;
        }
        if (fullscreen) {
            widgetInfo.setFullLeftWeight(newX).setFullTopWeight(newY).setFullscreenMode(true);
        } else {
            widgetInfo.setLocationX(newX);
            widgetInfo.setLocationY(newY);
        }
        // Cancelling first lets repeated steps restart from the current spot instead of queuing;
        // the shorter 65 ms duration applies when adaptive is true.
        child.animate().cancel();
        child.animate()
            .x(WidgetContainer.getGridWidth() * newX)
            .y(WidgetContainer.getGridHeight() * newY)
            .setDuration(adaptive ? 65L : 100L)
            .setInterpolator(new DecelerateInterpolator())
            .start();
        return true;
    }

    /**
     * Keeps the panel inside the container. With container width 1000, panel width 300 and rawX
     * 850, maxX is 700, so x becomes 700; a negative rawX gives 0, and a panel wider than the
     * container pins to 0.
     */
    public final void setClampedPosition(float rawX, float rawY) {
        View parentContainer = container;
        float maxX = Math.max(0F, parentContainer.getWidth() - getWidth());
        float maxY = Math.max(0F, parentContainer.getHeight() - getHeight());
        setX(Math.max(0F, Math.min(rawX, maxX)));
        setY(Math.max(0F, Math.min(rawY, maxY)));
    }

    /**
     * Releases pressed buttons and refreshes the child before finishing; the scale-and-fade runs
     * only when attached, otherwise the DismissTask runs at once.
     */
    public final void dismiss(boolean animate) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        resetButtonStates();
        child.refreshContainer();
        Runnable finishTask = new DismissTask(this, (byte) 0);
        if (animate && isAttachedToWindow()) {
            animate().cancel();
            animate().alpha(0F).scaleX(0.88F).scaleY(0.88F).setDuration(120L).withEndAction(finishTask).start();
        } else {
            finishTask.run();
        }
    }

    /**
     * Called on dismiss and on detach so no direction button stays pressed.
     */
    public final void resetButtonStates() {
        upButton.setPressed(false);
        downButton.setPressed(false);
        leftButton.setPressed(false);
        rightButton.setPressed(false);
    }

    @Override
    public final void onDetachedFromWindow() {
        resetButtonStates();
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN re-evaluates; later events in the gesture reuse the stored decision, so
        // a drag that starts on the surface stays with the panel.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            float touchY = event.getY();
            ConditionPair viewHolder = this.viewHolder;
            // Take over touches that start outside the done and direction buttons so the panel can be dragged
            touchIntercepted = !isPointInView((RFrameLayout) viewHolder.doneView, touchX, touchY)
                && !isPointInView((RFrameLayout) viewHolder.downView, touchX, touchY)
                && !isPointInView((RFrameLayout) viewHolder.upView, touchX, touchY)
                && !isPointInView((RFrameLayout) viewHolder.leftView, touchX, touchY)
                && !isPointInView((RFrameLayout) viewHolder.rightView, touchX, touchY);
        }
        return touchIntercepted;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        switch (event.getActionMasked()) {
            // Records the start points and asks ancestors not to intercept, so they cannot take
            // the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startViewX = getX();
                startViewY = getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - downRawX;
                float deltaY = event.getRawY() - downRawY;
                // The position follows the finger even before the slop is passed; the slop only
                // decides whether the release counts as a click.
                if (!dragging && (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop)) {
                    dragging = true;
                }
                setClampedPosition(startViewX + deltaX, startViewY + deltaY);
                return true;
            case MotionEvent.ACTION_UP:
                // A release without drag performs a click, then falls through to the cancel
                // handling to clear the interception and let ancestors intercept again.
                if (!dragging) {
                    super.performClick();
                }
            case MotionEvent.ACTION_CANCEL:
                touchIntercepted = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            // Other actions, such as extra pointers, go to the default handling.
            default:
                result = super.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Compares the point with the child's left, right, top and bottom, edges included; a button
     * that is not VISIBLE never counts as hit.
     */
    public static boolean isPointInView(View view, float x, float y) {
        return view.getVisibility() == View.VISIBLE
            && x >= view.getLeft()
            && x <= view.getRight()
            && y >= view.getTop()
            && y <= view.getBottom();
    }

    /**
     * Shrinks to 90 % while pressed and returns to full size in 80 ms, cancelling any running
     * scale first so a quick press and release don't overlap.
     */
    public static void setPressedScale(RFrameLayout view, boolean pressed) {
        view.animate().cancel();
        view.animate()
            .scaleX(pressed ? 0.9F : 1.0F)
            .scaleY(pressed ? 0.9F : 1.0F)
            .setDuration(80L)
            .start();
    }
}
