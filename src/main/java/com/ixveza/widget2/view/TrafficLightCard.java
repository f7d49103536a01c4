/*
 * Shows traffic light information in a widget card through a LightController2 that binds the
 * inflated views and is registered with the shared LightController while the card is attached. Its
 * colours come from a LightInfo: the attribute constructors fill it from comma-separated XML
 * attribute strings, and the WidgetInfo constructor sets fixed colours for two of the size
 * layouts. initLayout() inflates the layout, binds the controller and posts a task, and outside a
 * Chinese locale also makes the card invisible.
 */
package com.ixveza.widget2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixveza.R;
import com.ixveza.widget2.base.BaseWidgetChild;
import com.ixveza.widget2.model.WidgetInfo;
import com.ixveza.widget3.model.LightInfo;

import java.util.concurrent.ExecutorService;

import unnamed.AppUtils;
import unnamed.DoubleReducer;
import unnamed.ExecutorCloser;
import unnamed.LightController;
import unnamed.LightController2;
import unnamed.StyleableAttrs2;
import unnamed.TaskRunnable;
import unnamed.UiTaskRunnable;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;

public class TrafficLightCard extends BaseWidgetChild {

    public TrafficLightCard(final Context context, final AttributeSet attrs) throws Exception {
        this(context, attrs, DEFAULT_FLAG);
    }

    public TrafficLightCard(final Context context, final AttributeSet attrs, final int option) throws Exception {
        super(context, attrs, option);
        LightInfo lightInfo = LightInfo.build();
        // The option argument is passed as the default style attribute; indices 3, 1, 2 and 0 of
        // the trafficLight attributes feed the time, icon, light and border colours.
        final TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs2.trafficLight, option, 0);
        try {
            String textCol = array.getString(3);
            if (textCol != null) {
                // A value such as "x,y,z" is split into three entries and passed as the colour
                // list; a missing attribute leaves the LightInfo default for that colour.
                lightInfo.setTimeColor(textCol.split(","));
            }
            textCol = array.getString(1);
            if (textCol != null) {
                lightInfo.setIconColor(textCol.split(","));
            }
            textCol = array.getString(2);
            if (textCol != null) {
                lightInfo.setLightColor(textCol.split(","));
            }
            textCol = array.getString(0);
            if (textCol != null) {
                lightInfo.setBorderColor(textCol.split(","));
            }
        } catch (Throwable e) {
            try {
                if (array instanceof AutoCloseable) {
                    ((AutoCloseable)array).close();
                } else if (array instanceof ExecutorService) {
                    ExecutorCloser.close((ExecutorService)array);
                } else {
                    array.recycle();
                }
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        // On success the array is released by the same chain of checks as in the catch block, with
        // recycle() as the last branch.
        if (array instanceof AutoCloseable) {
            ((AutoCloseable)array).close();
        } else if (array instanceof ExecutorService) {
            ExecutorCloser.close((ExecutorService)array);
        } else {
            array.recycle();
        }
        // The controller receives the filled LightInfo and must exist before initLayout(), which
        // binds its views.
        lightController = new LightController2(this, attrs, lightInfo);
        initLayout();
    }

    public final LightController2 lightController;

    public TrafficLightCard(final Context context, final WidgetInfo widgetInfo) {
        super(context, widgetInfo);
        LightInfo lightInfo = LightInfo.build();
        // getLayoutRes() picks the layout from the size, so a 4x2 card only changes the time
        // colour, a 4x4 card replaces the icon and light colours, and other sizes keep the
        // defaults.
        if (getLayoutRes() == R.layout.widget2_traffic_light2) {
            lightInfo.setTimeColor("#FEFEFE");
        }
        if (getLayoutRes() == R.layout.widget2_traffic_light4) {
            lightInfo.setIconColor("#F44336", "#4CAF50", "#FFD740", "#9E9E9E");
            lightInfo.setLightColor("#00000000", "#00000000", "#00000000", "#00000000");
        }
        lightController = new LightController2(this, null, lightInfo);
        initLayout();
    }

    @Override
    public int getLayoutRes() {
        if (widgetInfo != null) {
            switch (widgetInfo.getSize()) {
                case SIZE_4x1:
                    return R.layout.widget2_traffic_light;
                case SIZE_4x2:
                    return R.layout.widget2_traffic_light2;
                case SIZE_4x3:
                    return R.layout.widget2_traffic_light3;
                case SIZE_4x4:
                    return R.layout.widget2_traffic_light4;
                default:
                    DoubleReducer.reportError();
            }
        } else {
            // Without WidgetInfo the card uses one layout regardless of theme.
            return R.layout.widget3_traffic_light;
        }
        return 0;
    }

    public final void initLayout() {
        if (!AppUtils.isChineseLocale()) {
            // INVISIBLE hides the card but keeps its space, and the layout is still inflated and
            // bound below.
            setVisibility(View.INVISIBLE);
        }
        final String layoutName = this.layoutName;
        if (TextUtils.isEmpty(layoutName)) {
            ThemeUtils.from(mContext).withAttrs(attributeSet).inflateLayout(this, getLayoutRes(), true);
        } else {
            final View inflatedView = ThemeUtils.from(mContext).withAttrs(attributeSet).inflateNamed(this, layoutName, true);
            // A missing named layout shows a message after 500 ms and skips bindViews() and the
            // posted task.
            if (inflatedView == null) {
                final String errInfo = String.format(mContext.getString(R.string.widget2_layout_not_exist), "TrafficLightCard", layoutName);
                final Runnable task = new UiTaskRunnable(this, errInfo, (byte) 23);
                postDelayed(task, 500);
                return;
            }
        }
        lightController.bindViews();
        post(new TaskRunnable(this, (byte) 14));
    }

    public final void showMessage(final String message) {
        ToastUtils.showToast(mContext, message, 2);
    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final LightController2 controller = lightController;
        // The controller is added on attach and removed on detach, so it stays registered only
        // while the card is in a window.
        LightController.getInstance().addListener(controller);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final LightController2 controller = lightController;
        LightController.getInstance().removeListener(controller);
    }

}
