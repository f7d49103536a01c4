/*
 * Shows weather in a widget card through a WeatherCardPresenter that holds the icon and text
 * views. Each constructor builds the presenter and then calls initLayout(), which inflates a
 * layout chosen by size or theme, binds the presenter, installs a click listener and posts a task.
 * On attach a task for the presenter is posted on its target view after 888 ms; on detach the
 * presenter is removed from the shared WeatherHelper; release() clears the presenter's view
 * references.
 */
package com.ixveza.widget2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixveza.R;
import com.ixveza.widget2.base.BaseWidgetChild;
import com.ixveza.widget2.model.WidgetInfo;

import unnamed.DoubleReducer;
import unnamed.IndexClickListener;
import unnamed.NaviSdkInterfaceBase;
import unnamed.TaskRunnable;
import unnamed.TaskRunnable2;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;
import unnamed.WeatherCardPresenter;
import unnamed.WeatherHelper;

public class WeatherCard extends BaseWidgetChild {

    public WeatherCard(final Context context) {
        this(context, (AttributeSet)null);
    }

    public WeatherCard(final Context context, final AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public WeatherCard(final Context context, final AttributeSet attrs, final int option) {
        super(context, attrs, option);
        // The presenter must exist before initLayout(), which calls bindViews() on it.
        weatherController = new WeatherCardPresenter(this, attributeSet);
        initLayout();
    }

    public WeatherCard(final Context context, final WidgetInfo widgetInfo) {
        super(context, widgetInfo);
        weatherController = new WeatherCardPresenter(this, null);
        initLayout();
    }

    public final WeatherCardPresenter weatherController;

    @Override
    public final void release() {
        // Returns at once when the released flag is already set, so a repeated call does nothing.
        if (released) {
            return;
        }
        final WeatherCardPresenter presenter = weatherController;
        // Nulls the four view references held by the presenter, then drops both listeners before
        // the base class release runs.
        presenter.weatherIcon = null;
        presenter.temperatureText = null;
        presenter.weatherText = null;
        presenter.cityText = null;
        setOnClickListener(null);
        setOnLongClickListener(null);
        super.release();
    }

    @Override
    public int getLayoutRes() {
        if (widgetInfo != null) {
            switch (widgetInfo.getSize()) {
                case SIZE_4x1:
                    return R.layout.widget2_weather_card_4x1;
                case SIZE_4x2:
                    return R.layout.widget2_weather_card_4x2;
                case SIZE_4x3:
                    return R.layout.widget2_weather_card_4x3;
                case SIZE_4x4:
                    return R.layout.widget2_weather_card_4x4;
                default:
                    // Sizes outside 4x1 to 4x4 are reported and fall through to return 0; without
                    // WidgetInfo a dark theme gets one layout and any other theme the _ver layout.
                    DoubleReducer.reportError();

            }
        } else {
            if (isDarkTheme()) {
                return R.layout.widget2_weather_card;
            } else {
                return R.layout.widget2_weather_card_ver;
            }
        }
        return 0;
    }

    public final void initLayout() {
        final String layoutName = this.layoutName;
        if (TextUtils.isEmpty(layoutName)) {
            ThemeUtils.from(mContext).withAttrs(attributeSet).inflateLayout(this, getLayoutRes(), true);
        } else {
            final View inflatedView = ThemeUtils.from(mContext).withAttrs(attributeSet).inflateNamed(this, layoutName, true);
            // A missing named layout shows an error text 500 ms later and returns before
            // bindViews(), the click listener and the posted task.
            if (inflatedView == null) {
                final String errInfo = String.format(mContext.getString(R.string.widget2_layout_not_exist), "WeatherCard", layoutName);
                final Runnable task = new TaskRunnable2(this, errInfo, (byte) 8);
                postDelayed(task, 500);
                return;
            }
        }
        weatherController.bindViews();
        setOnClickListener(new IndexClickListener((byte) 7));
        post(new TaskRunnable(this, (byte) 21));
    }

    public final void showMessage(final String message) {
        ToastUtils.showToast(mContext, message, 2);
    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The delayed task is posted on the presenter's target view, cast to View, rather than on
        // this card.
        final NaviSdkInterfaceBase old = weatherController;
        ((View) old.target).postDelayed(new TaskRunnable(old, (byte) 22), 888L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final WeatherCardPresenter old = weatherController;
        // Removes the presenter from the shared WeatherHelper's listeners when the card leaves the
        // window.
        WeatherHelper.getInstance().removeListener(old);
    }

}
