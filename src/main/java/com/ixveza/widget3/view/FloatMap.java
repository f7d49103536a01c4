/*
 * Shows a floating map inside a widget card and ties the card to one FloatViewSlot from
 * Gravity2.getSlots, which getFloatViewId finds or claims by widget key. The FloatMapClickHandler
 * holds the map, layout and app icon views: setCardInfo sizes them from the card's corner radius,
 * and release clears them. The attach, detach, resize, visibility and edit-mode callbacks open or
 * close the map through FloatMapHelper, except for a demo map or a hidden widget. Picking an app
 * goes through showAppPicker and then bindFloatApp, which stores the app on the slot unless
 * another enabled slot already holds it.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.AppUtils;
import unnamed.AppsPickerDialog;
import unnamed.BlurCard;
import unnamed.ClickCallback;
import unnamed.DelayedMessageTask;
import unnamed.FloatMapClickHandler;
import unnamed.FloatCornerManager;
import unnamed.FloatMapHelper;
import unnamed.FloatViewSlot;
import unnamed.Gravity2;
import unnamed.NetworkImageHelper;
import unnamed.Preconditions;
import unnamed.TaggedRunnable2;
import unnamed.ToastUtils;

/**
 * Card that hosts a floating map for one FloatViewSlot, matched to this widget by widget key. The slot
 * also holds the app this card opens.
 */
public class FloatMap extends BaseWidgetChild implements BlurCard {
    /**
     * Corner radius in pixels, set by setCardInfo from the card's radius and returned by
     * getFloatCornerRadius; it stays 0 until setCardInfo gets past its view checks.
     */
    public float cornerRadius = 0;

    /**
     * A single four-slot buffer, made once and returned by getLocationBuffer, so every caller
     * reads and writes the same array.
     */
    public final int[] locationBuffer;
    public final FloatMapClickHandler floatController;
    public final TaggedRunnable2 delayedHide;

    public FloatMap(Context context, WidgetInfo info) {
        super(context, info);

        View.inflate(context, R.layout.widget3_float_view, this);

        locationBuffer = new int[4];
        // The layout is inflated before the handler is created and binds its views. setCardInfo
        // runs after bindViews because it does nothing while mapView or layoutView is null.
        floatController = new FloatMapClickHandler(this, null);
        floatController.bindViews();

        setCardInfo(info.getCardInfo());
        // Created last. onEditModeChanged posts it 200 ms after edit mode ends.
        delayedHide = new TaggedRunnable2(this, (byte) 15);
    }

    @Override
    public final boolean isReady() {
        // True only while the card is on screen, outside edit mode and not in demo mode.
        return isShown() && !editMode && !widgetInfo.isDemoMode();
    }

    @Override
    public final void release() {
        super.release();
        FloatMapClickHandler controller = this.floatController;
        // Drops the handler's view references and removes the corner entry for its host, so a
        // released card keeps no views in the handler.
        controller.mapView = null;
        controller.layoutView = null;
        controller.appIconView = null;
        FloatCornerManager.removeCorner(controller.host);
    }

    /**
     * Static, so it is shared by every FloatMap. While it is set, showAppPicker opens nothing.
     */
    public static boolean pickerShowing;

    public final void showAppPicker() {
        if (pickerShowing) {
            return;
        }
        // The current app is read before the dialog opens and passed to bindFloatApp as oldApp.
        // Reading it goes through getFloatViewId, which can claim and enable a slot.
        AppInfo app = getAppInfo();
        AppsPickerDialog appsPickerDialog = new AppsPickerDialog(mContext);
        appsPickerDialog.setSelectedApp(app);
        // Passes flags 1 and 2 combined, a value of 3.
        appsPickerDialog.applyFilter(1 | 1 << 1);
        appsPickerDialog.popup = picked -> bindFloatApp(app, picked);
        appsPickerDialog.dismissListener = new NetworkImageHelper((byte) 24);
        appsPickerDialog.show();
    }

    public final void openApp(AppInfo app) {
        FloatMapHelper.openApp(mContext, app);
    }

    /**
     * Returns false both when the pick matches the old app and when the bind succeeds. It returns
     * true only when another enabled slot already holds newApp; that case shows a toast and leaves
     * the slot unchanged.
     */
    public final boolean bindFloatApp(AppInfo oldApp, AppInfo newApp) {
        if (newApp.equals(oldApp)) {
            return false;
        }
        // Every enabled slot is checked, including this card's own. For example, if this slot
        // holds X and another enabled slot holds Y, picking Y is refused, while picking Z stores Z
        // here.
        for (FloatViewSlot id : Gravity2.getSlots(mContext)) {
            if (id.isEnable() && id.getAppInfo() != null && id.getAppInfo().equals(newApp)) {
                ToastUtils.showToastRes(mContext, R.string.float_view_app_same, 2);
                return true;
            }
        }
        getFloatViewId().setAppInfo(newApp);

        // The DelayedMessageTask runs 500 ms after the slot gets the new app. The icon and the
        // success toast update at once.
        postDelayed(new DelayedMessageTask(this, newApp, (byte) 9), 500L);
        floatController.updateIcon();
        ToastUtils.showToastRes(mContext, R.string.setup_widgets_float_app_succeed, 3);
        return false;
    }

    @Override
    public AppInfo getAppInfo() {
        return getFloatViewId().getAppInfo();
    }

    @Override
    public View getChildView() {
        return floatController.mapView;
    }

    @Override
    public float getFloatCornerRadius() {
        return cornerRadius;
    }

    @Override
    public View getFloatView() {
        return this;
    }

    /**
     * Prefers the first enabled slot whose widget key matches. Otherwise it claims the first slot
     * that is disabled or has key 0, writes this widget's key into it and enables it. For example,
     * with slots (enabled, key 7), (disabled, key 3), (enabled, key 0) and widget key 9, the
     * second slot becomes key 9 and enabled.
     */
    public FloatViewSlot getFloatViewId() {
        WidgetInfo info = getWidgetInfo();
        FloatViewSlot baseFloatId = null;
        for (FloatViewSlot id : Gravity2.getSlots(mContext)) {
            if (id.isEnable() && id.getWidgetKey() == info.getWidgetKey()) {
                baseFloatId = id;
                break;
            }
        }

        if (baseFloatId == null) {
            for (FloatViewSlot id : Gravity2.getSlots(mContext)) {
                if (!id.isEnable() || id.getWidgetKey() == 0) {
                    baseFloatId = id;
                    baseFloatId.setWidgetKey(info.getWidgetKey());
                    break;
                }
            }
        }

        if (baseFloatId != null) {
            baseFloatId.setEnable(true);
            return baseFloatId;
        }

        // Reached only when every slot is enabled and bound to some other nonzero key.
        Preconditions.fail("baseFloatId is null");
        return null;
    }

    @Override
    public int[] getLocationBuffer() {
        return locationBuffer;
    }

    @Override
    public final void onEditModeChanged(boolean show) {
        // Entering edit mode closes the map and raises the app icon. Leaving it removes any
        // pending delayedHide before posting it again, so quick toggles run it once, 200 ms after
        // the last one.
        if (show) {
            FloatMapHelper.closeMapBroadcast(this);
            View view = floatController.appIconView;
            if (view != null) view.bringToFront();
            return;
        }
        TaggedRunnable2 runnable = delayedHide;
        removeCallbacks(runnable);
        postDelayed(runnable, 200L);
    }

    @Override
    public final void onHighlightChanged(boolean show) {
        onEditModeChanged(show);
    }

    @Override
    public final void setCardInfo(CardInfo info) {
        applyCardInfo(info, true);
        FloatMapClickHandler holder = this.floatController;
        // Covers any call made before the constructor has assigned floatController, and any call
        // after release has cleared the views.
        if (holder == null) {
            return;
        }
        if (holder.mapView == null || holder.layoutView == null) {
            return;
        }
        // Half the pixel radius becomes the margin on all four sides of the map. For example, a 25
        // px radius gives a 12 px margin, because the int cast truncates.
        float radius = AppUtils.dpToPx(mContext, info.getCornerRadius());
        this.cornerRadius = radius;

        int padding = (int) (radius / 2);
        holder.layoutView.getHelper().setCornerRadius(radius);

        // Both -1 values mean MATCH_PARENT, so the map fills the layout inside the margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMargins(padding, padding, padding, padding);
        holder.mapView.setLayoutParams(params);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        FloatMapClickHandler controller = this.floatController;

        // A demo map never subscribes to the event bus, and onDetachedFromWindow skips the
        // matching unsubscribe by the same check.
        if (controller.isDemoFloatMap()) {
            return;
        }
        AppUtils.registerEventBus(controller);
        // Two state changes are posted right after registering, with the second flag first false
        // and then true.
        FloatMapClickHandler.postStateChange(true, false);
        FloatMapClickHandler.postStateChange(true, true);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FloatMapClickHandler controller = this.floatController;
        if (controller.isDemoFloatMap()) {
            return;
        }
        AppUtils.unregisterEventBus(controller);
        FloatMapHelper.closeMapBroadcast(controller.host);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        FloatMapClickHandler controller = this.floatController;
        if (controller.isWidgetHidden()) {
            return;
        }

        // A zero old width or height means this is the first layout and not a resize. The map is
        // shown again only on a real resize, and only while FloatMapHelper.active is set.
        if (oldh != 0 && oldw != 0) {
            if (FloatMapHelper.active) {
                FloatMapHelper.showFloatMap(controller.host);
            }
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        FloatMapClickHandler controller = this.floatController;
        if (controller.isWidgetHidden()) {
            return;
        }
        BlurCard host = controller.host;
        // VISIBLE shows the map. INVISIBLE and GONE both close it.
        if (visibility == VISIBLE) {
            FloatMapHelper.showFloatMap(host);
        } else {
            FloatMapHelper.closeMapBroadcast(host);
        }
    }
}
