/*
 * Weather card child view that inflates either a theme-supplied layout or one of the built-in
 * weather layouts, then hands the inflated views to a WeatherCardPresenter. The presenter is
 * created after inflation so that bindViews finds its views. Attaching schedules a delayed
 * presenter task, detaching unregisters the presenter from WeatherHelper, and release clears the
 * presenter's view references.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.IndexClickListener;
import unnamed.TaskRunnable;
import unnamed.ThemeUtils;
import unnamed.WeatherCardPresenter;
import unnamed.WeatherHelper;

/**
 * Weather card widget; supports several layout variants.
 */
public class WeatherCard extends BaseWidgetChild {

    public static final int DEFAULT_FLAG = 0;

    public final WeatherCardPresenter cardController;

    public WeatherCard(Context context, WidgetInfo widgetInfo) {
        super(context, widgetInfo);

        var currentLayoutInfo = widgetInfo.getLayoutInfo();
        // A layout taken from the widget's settings is resolved through the theme; if the theme
        // cannot inflate it, the default weather layout is used instead.
        if (currentLayoutInfo != null) {
            var theme = ThemeUtils.getInstance(context);
            var themeInfo = theme.findLayout(currentLayoutInfo);
            var card = themeInfo.inflateLayout(this, currentLayoutInfo);
            if (card == null) {
                inflate(mContext, R.layout.widget2_weather_card, this);
            }
        } else {
            inflate(mContext, getLayout(), this);
        }

        cardController = new WeatherCardPresenter(this, null);
        cardController.bindViews();

        // Demo cards get no click handler, so taps on them do nothing.
        if (!widgetInfo.isDemoMode()) {
            setOnClickListener(new IndexClickListener((byte) 6));
        }
    }

    @Override
    public final void release() {
        // Repeat calls return at once, so the cleanup below runs only on the first call.
        if (released) {
            return;
        }

        // Drops the presenter's view references before the base recycle runs.
        cardController.weatherIcon = null;
        cardController.temperatureText = null;
        cardController.cityText = null;
        cardController.weatherText = null;
        cardController.titleView = null;

        setOnClickListener(null);
        setOnLongClickListener(null);

        super.release();
    }

    @Override
    public final boolean isLrcCard() {
        return true;
    }

    @Override
    public int getLayout() {
        int layout = super.getLayout();
        // Only these six weather layouts are accepted from the base class; any other value falls
        // back to the default weather layout.
        if (layout == R.layout.widget2_weather_card
                || layout == R.layout.widget2_weather_card_ver
                || layout == R.layout.widget2_weather_card_4x1
                || layout == R.layout.widget2_weather_card_4x2
                || layout == R.layout.widget2_weather_card_4x3
                || layout == R.layout.widget2_weather_card_4x4) {
            return layout;
        }
        return R.layout.widget2_weather_card;
    }

    @Override
    public final void onBind() {
        // Binding opens the weather settings dialog rather than changing this view.
        WeatherHelper.showSettingsDialog(mContext);
    }

    @Override
    public final void onAttachedToWindow() {
        // After the base attach, a presenter task is posted on the presenter's target view with an
        // 888 ms delay, so it runs once the card is in a window.
        super.onAttachedToWindow();
        ((View) cardController.target).postDelayed(new TaskRunnable(cardController, (byte) 22), 888L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes this presenter from WeatherHelper when the card leaves the window.
        WeatherHelper.getInstance().unregister(cardController);
    }
}
