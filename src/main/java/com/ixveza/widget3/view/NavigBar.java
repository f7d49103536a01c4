/*
 * Navigation bar card that inflates a theme layout or one of two bar layouts. In demo mode a
 * full-size touch overlay sits over it, and a card built in edit mode enters edit mode at once.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.ThemeUtils;
import unnamed.TouchHandler;

public class NavigBar extends BaseWidgetChild {
    public static final int DEFAULT_MODE = 0;


    public NavigBar(Context context, WidgetInfo info) {
        super(context, info);
        if (info.getLayoutInfo() != null) {
            if (ThemeUtils.getLayoutLoader(context).findLayout(info.getLayoutInfo())
                    .inflateLayout(this, info.getLayoutInfo()) == null) {
                View.inflate(context, R.layout.widget2_navig_bar, this);
            }
        }else{
            View.inflate(context, getLayout(), this);
        }

        if (widgetInfo.isDemoMode()) {
            // The overlay is added after the inflated layout and matches the parent in both
            // directions, so it covers the whole card and its TouchHandler gets the demo touches.
            View view = new View(mContext);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.addView(view);
            view.setOnTouchListener(new TouchHandler(this, (byte) 5));
        }

        if (editMode) {
            setEditMode(true);
        }
    }

    @Override
    public int getLayout() {
        int layout = super.getLayout();
        // Only the horizontal and vertical bar layouts pass, and any other id falls back to
        // widget2_navig_bar.
        switch (layout) {
            case R.layout.widget2_navig_bar:
            case R.layout.widget2_navig_bar_ver:
                return layout;
        }
        return R.layout.widget2_navig_bar;
    }
}
