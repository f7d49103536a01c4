/*
 * Map card whose layout comes from the theme's layout loader when WidgetInfo has layout info, and
 * from getLayout otherwise. A MapPresenter binds the inflated views and is released together with
 * the card.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.MapPresenter;
import unnamed.ThemeUtils;

public class MapCard extends BaseWidgetChild {
    public final MapPresenter mapController;

    public MapCard(Context context, WidgetInfo info) {
        super(context, info);

        if (info.getLayoutInfo() != null) {
            if (ThemeUtils.getLayoutLoader(context).findLayout(info.getLayoutInfo())
                    .inflateLayout(this, info.getLayoutInfo()) == null) {
                // A null result from the loader means it inflated nothing, so the default map
                // layout is used.
                View.inflate(mContext, R.layout.widget2_map_card, this);
            }
        }else{
            View.inflate(mContext, getLayout(), this);
        }
        mapController = new MapPresenter(this, null);
        mapController.bindViews();
    }


    @Override
    public final void release() {
        super.release();
        mapController.release();
    }

    @Override
    public int getLayout() {
        int layout = super.getLayout();
        // Only the five map layouts pass. Any other id from the base class falls back to
        // widget2_map_card.
        switch (layout) {
            case R.layout.widget2_map_card:
            case R.layout.widget2_map_card_4x1:
            case R.layout.widget2_map_card_4x2:
            case R.layout.widget2_map_card_4x3:
            case R.layout.widget2_map_card_4x4:
                return layout;
        }
        return R.layout.widget2_map_card;
    }
}
