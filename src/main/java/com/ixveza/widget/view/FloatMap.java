/*
 * A card that hosts a floating map and drives its show, hide and collapse timing from lifecycle,
 * fullscreen and swap callbacks. scheduleShow posts delayedShow at 200 ms and delayedHide at 500
 * ms, and collapseNow cancels all pending runnables, marks the card collapsed, zeroes its corner
 * radius and broadcasts a map close. mLocked gates the showing paths: fullscreen, a fixed resize
 * ratio or lock() sets it, and leaving fullscreen clears it only when the ratio is not fixed. The
 * click handler owns the map, layout and icon views. It is registered on the event bus while the
 * card is attached, unless the map is a demo, and its views are nulled by recycle.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixveza.R;
import com.ixveza.utils.enums.MultiScreenFloat;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget2.model.CardInfo;
import com.ixveza.widget2.view.LeCardView;
import com.ruffian.library.widget.RLinearLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppIconLoader;
import unnamed.AppInfoCallback;
import unnamed.AppsPickerDialog;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BlurCard;
import unnamed.FloatWidget;
import unnamed.CarPlateValidator;
import unnamed.ConfigFlag;
import unnamed.FloatCornerManager;
import unnamed.FloatMapClickHandler;
import unnamed.FloatMapHelper;
import unnamed.FloatEvent;
import unnamed.FloatMapRunnable;
import unnamed.FloatAppPickCallback;
import unnamed.PreferenceKey;
import unnamed.SettingStore;
import unnamed.SwapCardView;
import org.greenrobot.eventbus.Subscribe;

public class FloatMap 
extends LeCardView 
implements
	SwapCardView,
    BlurCard,
    FloatWidget {

    /**
     * Static, so it is shared by every instance; while it is true, showPopup returns without
     * opening a picker.
     */
    public static boolean sBusy; 
    
    /**
     * getLocationBuffer hands out this same array every time, so all callers read and write one
     * shared four-int buffer.
     */
    public final int[] locationBuffer = new int[4];
    /**
     * Resolved from the view id once, at construction; getAppInfo reads the stored app for this
     * screen through it.
     */
    public final MultiScreenFloat screenFloat;
    public final FloatMapClickHandler mapController;
    /**
     * Stays 0 until applyCardInfo runs while the map and layout views exist.
     */
    public float cornerRadius = 0;

    /**
     * While true, scheduleShow, onSizeChanged and onVisibilityChanged do nothing. Only
     * onFullscreenChanged(false) clears it here, and only when the resize ratio is not fixed.
     */
    public boolean mLocked;
    /**
     * This class only ever sets it to true, in collapseNow; applyCardInfo passes it on so a
     * collapsed card keeps a zero radius.
     */
    public boolean mCollapsed;

    /**
     * Each runnable is created once so removeCallbacks in cancelDelayed can match the exact
     * instance that was posted.
     */
    public final FloatMapRunnable delayedShow = new FloatMapRunnable(this, (byte) 0);
    public final FloatMapRunnable delayedHide = new FloatMapRunnable(this, (byte) 1);
    public final FloatMapRunnable delayedCollapse = new FloatMapRunnable(this, (byte) 2);

    public FloatMap(Context context) {
        this(context, null);
    }

    public FloatMap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMap(Context context,
		    AttributeSet attrs,
		    int defStyleAttr) {
	super(context, attrs, defStyleAttr);

	inflate(mContext, R.layout.widget_floatmap, this);
	
	int id = getId();
	// getId() is valid here because the super constructor has already applied the layout
	// attributes.
	this.screenFloat = MultiScreenFloat.idOf(id);

	mapController = new FloatMapClickHandler(this, attrs);
	mapController.bindViews();
    }

    /**
     * Clears all three timers, so a later post starts from a clean state.
     */
    public final void cancelDelayed() {
        removeCallbacks(delayedShow);
        removeCallbacks(delayedHide);
        removeCallbacks(delayedCollapse);
    }

    /**
     * Both delays are measured from the call, so delayedHide runs 300 ms after delayedShow.
     * Calling again restarts both timers rather than stacking them.
     */
    public final void scheduleShow() {
        if (mLocked) return;
        cancelDelayed();
        postDelayed(delayedShow, 200);
        postDelayed(delayedHide, 500);
    }

    /**
     * Ignores mLocked and also cancels a pending delayedCollapse, since cancelDelayed removes all
     * three runnables.
     */
    public final void collapseNow() {
        cancelDelayed();
        mCollapsed = true;
        applyCornerMargins(true);
        FloatMapHelper.closeMapBroadcast(this);
    }

    // A collapsed card drops its corner radius and the matching inset of the map view.
    public final void applyCornerMargins(boolean collapsed) {
        if (mapController == null || mapController.mapView ==null || mapController.layoutView == null) return;
        // Example: with cornerRadius 24 the map is inset by 12 px on each side; with 25 the int
        // cast also gives 12; when collapsed both the radius and the inset are 0.
        float r = collapsed ? 0 : cornerRadius;
        int offset = (int) (r / 2);
        mapController.layoutView.getHelper().setCornerRadius(r);
        // A new params object replaces whatever layout params the map view had on each call.
        RLinearLayout.LayoutParams params =
                new RLinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                );
        params.setMargins(offset, offset, offset, offset);
        mapController.mapView.setLayoutParams(params);
    }


    /**
     * Opens the app picker with the app currently stored for msf preselected. FloatAppPickCallback
     * receives that app, the screen, the context, the caller's callback and the setting key.
     */
    public static void showPopup(Context context, MultiScreenFloat msf,
			   AppInfoCallback cb) {
	if (sBusy) return;

	PreferenceKey setting = msf.getAppSetting();
	AppInfo info = AppUtils2.resolveAppInfo(SettingStore.getStringItem(setting));
	AppsPickerDialog dialog = new AppsPickerDialog(context);
	dialog.setSelectedApp(info);
	dialog.applyFilter(3);
	dialog.popup =
		new FloatAppPickCallback(info, msf, context, cb, setting);
	dialog.dismissListener = new ConfigFlag((byte) 24);
	dialog.show();
    }

    @Override
    public final void scheduleCollapse() {
        removeCallbacks(delayedCollapse);
        postDelayed(delayedCollapse, 300);
    }

    @Override
    public final void lockIfRequired() {
        if (CarPlateValidator.isFixedResizeRatio()) {
            mLocked = true;
            collapseNow();
        }
    }

    @Override
    public final void recycle() {
        cancelDelayed();
        super.release();
        mapController.mapView = null;
        mapController.layoutView = null;
        mapController.appIconView = null;
        FloatCornerManager.removeCorner((BlurCard) (View) mapController.host);
    }

    @Override
    public final void onSwapHiddenChanged(boolean hidden) {
    }

    @Override
    public final void onFullscreenChanged(boolean fullscreen) {
        if (fullscreen) {
            mLocked = true;
            collapseNow();
        } else {
            if (!CarPlateValidator.isFixedResizeRatio()) {
                mLocked = false;
            }
	    
            scheduleShow();
        }
    }

    @Override
    public final void onRestore() {
        scheduleShow();
    }

    @Override
    public View getChildView() {
        return mapController.mapView;
    }

    @Override
    public AppInfo getAppInfo() {
        return AppUtils2.resolveAppInfo(
		SettingStore.getStringItem(screenFloat.getAppSetting()));
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public FloatMap getWidget() {
        return this;
    }

    @Override
    public float getFloatCornerRadius() {
        return cornerRadius;
    }

    @Override
    public int[] getLocationBuffer() {
        return locationBuffer;
    }

    /**
     * Any id other than task_view2 or task_view3 falls through to the default and counts as index
     * 1.
     */
    public int getWidgetIndex() {
        switch (getWidget().getId()) {
            case R.id.task_view1:
            default:
                return 1;
            case R.id.task_view2:
                return 2;
            case R.id.task_view3:
                return 3;
        }
    }

    @Override
    public final void applyCardInfo(CardInfo cardInfo) {
        // The radius is saved only when the views exist; it is then reapplied using the current
        // collapsed state, so a collapsed card stays at 0.
        super.applyCardInfo(cardInfo);
        if (mapController == null || mapController.mapView == null || mapController.layoutView == null) return;
        cornerRadius = cardInfo.getCornerRadius();
        applyCornerMargins(mCollapsed);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mapController.isDemoFloatMap()) return;
        AppUtils.registerEventBus(mapController);
        FloatMapClickHandler.postStateChange(true, false);
        FloatMapClickHandler.postStateChange(true, true);
    }

    @Override
    public final void onDetachedFromWindow() {
        cancelDelayed();
        super.onDetachedFromWindow();
        if (mapController.isDemoFloatMap()) return;
        AppUtils.unregisterEventBus(mapController);
        FloatMapHelper.closeMapBroadcast((BlurCard) (View) mapController.host);
    }

    // Each event ordinal refreshes the widget with the matching index.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatEvent event) {
        // Example: ordinal 1 refreshes the icon only on the card whose id is task_view2; ordinals
        // above 2 are ignored.
        switch (event.ordinal()) {
            case 0:
                if (getWidgetIndex() == 1) {
                    mapController.updateIcon();
                }
                break;
            case 1:
                if (getWidgetIndex() == 2) {
                    mapController.updateIcon();
                }
                break;
            case 2:
                if (getWidgetIndex() == 3) {
                    mapController.updateIcon();
                }
                break;
        }
    }

    @Override
    public final void onPause() {
        collapseNow();
    }

    @Override
    public final void onResume() {
        scheduleShow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mLocked) return;
	if (mapController.isWidgetHidden()) return;
	if (oldh == 0 || oldw == 0 || !FloatMapHelper.active) return;
	FloatMapHelper.showFloatMap((BlurCard) (View) mapController.host);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mLocked) return;
	if (mapController.isWidgetHidden()) return;

	View hostView = (View) mapController.host;
	if (visibility == View.VISIBLE) {
	    FloatMapHelper.showFloatMap((BlurCard) hostView);
	} else {
	    FloatMapHelper.closeMapBroadcast((BlurCard) hostView);
	}
    }

    @Override
    public final void onCollapse() {
        collapseNow();
    }

    @Override
    public void setSwapCornerHidden(boolean hidden) {
        if (hidden) {
            collapseNow();
        } else {
            scheduleShow();
        }
    }

    @Override
    public final void lock() {
        cancelDelayed();
        mLocked = true;
    }

    @Override
    public final void refreshIcon(boolean changed) {
        if (!changed) return;
        AppInfo info = getAppInfo();
        if (info == null || !info.isInstalled() || mapController.appIconView == null)
            return;
	
        AppIconLoader.loadIcon2(info, mapController.appIconView, false, -1.0F);
    }
}
