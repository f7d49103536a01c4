/*
 * Card that inflates widget_mapcard into itself through ThemeUtils using its XML attributes. It
 * then hands itself and those attributes to a MapPresenter, which binds the inflated views, and
 * release is forwarded to that presenter.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixveza.R;

import unnamed.CardView2;
import unnamed.CornerRadiusHelper;
import unnamed.MapPresenter;
import unnamed.ThemeUtils;

/**
 * Map card. Corner radius is read before inflation. The controller is built after inflation, so
 * the inflated children exist when bindViews() runs.
 */
public class MapCard extends LinearLayout implements CardView2 {

    public static final int DEFAULT_STYLE = 0;
    public final MapPresenter mapController;

    public MapCard(Context context) throws Exception {
        this(context, null);
    }

    public MapCard(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, DEFAULT_STYLE);
    }

    public MapCard(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        // Uses the same attributes and default style that are passed to the superclass.
        CornerRadiusHelper.readCornerRadius(this, attrs, defStyleAttr);
        ThemeUtils.from(mContext)
                .withAttrs(attrs)
                .inflateLayout(this, R.layout.widget_mapcard, true);

        mapController = new MapPresenter(MapCard.this, attrs);
        mapController.bindViews();

    }

    @Override
    public final void release() {
        mapController.release();
    }


}
