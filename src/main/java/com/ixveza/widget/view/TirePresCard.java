/*
 * Tire-pressure card that inflates its layout with theme attributes and hands view binding,
 * updates and release to a TirePressureView presenter. Attaching registers the presenter's target
 * with TpmsService and the presenter on the event bus, then posts a refresh command; detaching has
 * the presenter unregister. Click and long-click go to handler objects built with this card.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixveza.R;
import com.ixveza.service.TpmsService;

import unnamed.AppUtils;
import unnamed.CardView2;
import unnamed.ClickListener2;
import unnamed.CornerRadiusHelper;
import unnamed.LongClickHandler;
import unnamed.TireCommand;
import unnamed.TirePresHelper;
import unnamed.TirePressureView;
import unnamed.ThemeUtils;

public class TirePresCard extends LinearLayout implements CardView2 {
    public final TirePressureView presenter;

    public TirePresCard(Context context) throws Exception {
        this(context, null);
    }

    public TirePresCard(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public TirePresCard(Context context, AttributeSet attrs, int defStyle) throws Exception {
        super(context, attrs, defStyle);
        // The corner radius is read from the same attributes before the layout is inflated into
        // this card.
        CornerRadiusHelper.readCornerRadius(this, attrs, defStyle);
        ThemeUtils.with(mContext).attrs(attrs)
                .inflate(this, R.layout.widget_tire_pressure, true);
        presenter = new TirePressureView(this, attrs);
        presenter.bindViews();
        setOnClickListener(new ClickListener2(this, (byte) 21));
        setOnLongClickListener(new LongClickHandler(this, (byte) 8));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        TpmsService.registerView((View) presenter.target);
        AppUtils.registerEventBus(presenter);
        // The refresh is posted only after both registrations.
        AppUtils.postEvent(TireCommand.REFRESH_INFO);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.unregister();
    }

    @Override
    public final void onRelease() {
        presenter.releaseViews();
    }

    public final void openSettings() {
        TirePresHelper.openTirePresApp(mContext);
    }

}
