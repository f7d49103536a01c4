/*
 * Weather card that inflates a landscape or vertical layout depending on the current orientation
 * and hands view binding to a WeatherCardPresenter. After attaching, it posts a presenter task 888
 * ms later on the presenter's target view. Detaching removes the presenter from the WeatherHelper
 * singleton's listeners, and release drops the presenter's view references and this card's click
 * listeners.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixveza.R;

import unnamed.CardView2;
import unnamed.CornerRadiusHelper;
import unnamed.TaskRunnable;
import unnamed.ThemeUtils;
import unnamed.WeatherCardPresenter;
import unnamed.WeatherHelper;

public class WeatherCard extends LinearLayout implements CardView2 {
    public final WeatherCardPresenter presenter;

    public WeatherCard(Context context) throws Exception {
        this(context, null);
    }

    public WeatherCard(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public WeatherCard(Context context, AttributeSet attrs, int defStyle) throws Exception {
        super(context, attrs, defStyle);
        CornerRadiusHelper.readCornerRadius(this, attrs, defStyle);
        // The orientation is read only here, at construction.
        int layout = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                R.layout.widget_weathercard : R.layout.widget_weathercard_ver;
        ThemeUtils.with(mContext).attrs(attrs).inflate(this, layout, true);
        presenter = new WeatherCardPresenter(this, attrs);
        presenter.bindViews();
    }

    @Override
    public final void onAttachedToWindow() {
        // After the super call, a TaskRunnable for the presenter is posted on its target view with
        // an 888 ms delay.
        super.onAttachedToWindow();
        ((View) presenter.target).postDelayed(new TaskRunnable(presenter, (byte) 22), 888L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WeatherHelper.getInstance().removeListener(presenter);
    }

    @Override
    public final void onRelease() {
        // Nulls the presenter's four view references and clears both listeners, so the card holds
        // no handlers after release.
        presenter.weatherIcon = null;
        presenter.temperatureText = null;
        presenter.cityText = null;
        presenter.weatherText = null;
        setOnClickListener(null);
        setOnLongClickListener(null);
    }
}
