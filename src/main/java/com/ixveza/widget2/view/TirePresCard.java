/*
 * Shows tire pressure data in a widget card, with a TirePressureView controller that binds the
 * inflated views. Each constructor creates the controller before initLayout(), which forces
 * left-to-right direction, inflates a layout chosen by widget size, binds the controller and
 * installs click and long-click handlers. Attaching registers the controller's target view with
 * TpmsService and the controller on the event bus, then posts a refresh request; detaching calls
 * the controller's unregister().
 */
package com.ixveza.widget2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixveza.R;
import com.ixveza.service.TpmsService;
import com.ixveza.widget2.base.BaseWidgetChild;
import com.ixveza.widget2.model.WidgetInfo;

import unnamed.AppUtils;
import unnamed.ClickListener2;
import unnamed.DoubleReducer;
import unnamed.LongClickHandler;
import unnamed.NaviSdkInterfaceBase;
import unnamed.TireCommand;
import unnamed.TirePresHelper;
import unnamed.TirePressureView;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;
import unnamed.UiTaskRunnable;

public class TirePresCard extends BaseWidgetChild {

    public TirePresCard(final Context context) {
        this(context, (AttributeSet)null);
    }

    public TirePresCard(final Context context, final AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public TirePresCard(final Context context, final AttributeSet attrs, final int option) {
        super(context, attrs, option);
        // The attrs parameter goes to the controller here, while the WidgetInfo constructor passes
        // null.
        tirePresController = new TirePressureView(this, attrs);
        initLayout();
    }

    public TirePresCard(final Context context, final WidgetInfo widgetInfo) {
        super(context, widgetInfo);
        tirePresController = new TirePressureView(this, null);
        initLayout();
    }

    public final TirePressureView tirePresController;

    @Override
    public final void release() {
        // Returns at once when the released flag is already set, so the controller's views are
        // released only once.
        if (released) {
            return;
        }
        tirePresController.releaseViews();
        super.release();
    }

    @Override
    public int getLayoutRes() {
        if (widgetInfo != null) {
            switch (widgetInfo.getSize()) {
                case SIZE_4x1:
                    return R.layout.widget2_tire_pressure_4x1;
                case SIZE_4x2:
                    return R.layout.widget2_tire_pressure_4x2;
                case SIZE_4x3:
                    return R.layout.widget2_tire_pressure_4x3;
                case SIZE_4x4:
                    return R.layout.widget2_tire_pressure_4x4;
                default:
                    // Sizes outside 4x1 to 4x4 are reported and reach the final return 0; without
                    // WidgetInfo a single layout is used for every theme.
                    DoubleReducer.reportError();
            }
        } else {
            return R.layout.widget2_tire_pressure;
        }
        return 0;
    }

    public final void initLayout() {
        // Set before inflation so the card is laid out left to right even under a right-to-left
        // locale.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        final String layoutName = this.layoutName;
        if (TextUtils.isEmpty(layoutName)) {
                ThemeUtils.from(mContext).withAttrs(attributeSet).inflateLayout(this, getLayoutRes(), true);
        } else {
            final View inflatedView = ThemeUtils.from(mContext).withAttrs(attributeSet).inflateNamed(this, layoutName, true);
            // A missing named layout shows an error text 500 ms later and returns before
            // bindViews() and both listeners are set.
            if (inflatedView == null) {
                final String errInfo = String.format(mContext.getString(R.string.widget2_layout_not_exist), "TirePressCard", layoutName);
                final Runnable task = new UiTaskRunnable(this, errInfo, (byte) 22);
                postDelayed(task, 500);
                return;
            }
        }
        tirePresController.bindViews();
        setOnClickListener(new ClickListener2(this, (byte) 22));
        setOnLongClickListener(new LongClickHandler(this, (byte) 9));
    }

    public final void showMessage(final String message) {
        ToastUtils.showToast(mContext, message, 2);
    }

    public final void openTireSettings() {
        TirePresHelper.openTirePresApp(mContext);
    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final NaviSdkInterfaceBase controller = tirePresController;
        TpmsService.registerView((View) controller.target);
        AppUtils.registerEventBus(controller);
        // The refresh request is posted only after the target view and the controller have been
        // registered.
        AppUtils.postEvent(TireCommand.REFRESH_INFO);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tirePresController.unregister();
    }
}
