/*
 * Tire pressure card whose views are bound by a TirePressureView controller. On attach the card
 * registers the controller's target view with TpmsService, subscribes the controller to the event
 * bus and asks for fresh data. Detach undoes the registration, and release frees the views once.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.ixveza.service.TpmsService;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.AppUtils;
import unnamed.ClickListener2;
import unnamed.ThemeUtils;
import unnamed.TireCommand;
import unnamed.TirePresHelper;
import unnamed.TirePressureView;

public class TirePresCard extends BaseWidgetChild {

    public static final int DEFAULT_STYLE = 0;
    public final TirePressureView tireController;

    public TirePresCard(Context context, WidgetInfo info) {
        super(context, info);

            // Left-to-right direction is forced before inflation, so the layout is not mirrored in
            // right-to-left locales.
            setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        if (info.getLayoutInfo() != null) {
            if (ThemeUtils.getLayoutLoader(context).findLayout(info.getLayoutInfo())
                    .inflateLayout(this, info.getLayoutInfo()) == null) {
                View.inflate(mContext, R.layout.widget2_tire_pressure, this);
            }
        }else{
            View.inflate(mContext, getLayout(), this);
        }

        tireController = new TirePressureView(this, null);
        tireController.bindViews();

        // Demo cards get no click listener.
        if (!widgetInfo.isDemoMode())
            setOnClickListener(new ClickListener2(this, (byte) 20));
    }

    @Override
    public final void release() {
        // A repeated release returns early, so releaseViews runs once before the base release.
        if (released) {
            return;
        }
        tireController.releaseViews();
        super.release();
    }


    public final void openTpmsDetail() {
        TirePresHelper.openTirePresApp(mContext);
    }

    @Override
    public final boolean isLrcCard() {
        return true;
    }

    @Override
    public int getLayout() {
        int layout = super.getLayout();
        // Five tire layouts pass, and any other id falls back to widget2_tire_pressure.
        switch (layout) {
            case R.layout.widget2_tire_pressure:
            case R.layout.widget2_tire_pressure_4x1:
            case R.layout.widget2_tire_pressure_4x2:
            case R.layout.widget2_tire_pressure_4x3:
            case R.layout.widget2_tire_pressure_4x4:
                return layout;
        }
        return R.layout.widget2_tire_pressure;
    }

    @Override
    public final void onBind() {
        TirePresHelper.showHelpDialog(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The controller is subscribed before REFRESH_INFO is posted, so it is already listening
        // when the request goes out.
        TpmsService.registerView((View) tireController.target);
        AppUtils.registerEventBus(tireController);
        AppUtils.postEvent(TireCommand.REFRESH_INFO);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The controller's unregister is the single teardown step for what onAttachedToWindow set
        // up.
        tireController.unregister();
    }
}
