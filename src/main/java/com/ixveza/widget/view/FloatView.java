/*
 * A swap container that hosts FloatMap cards. It uses the landscape or portrait layout according
 * to the current orientation and offers resizing and the toolbar only when getMultiCount is above
 * 1. It is registered on the event bus only while attached.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixveza.R;
import com.ixveza.widget.base.swap.BaseSwap;
import com.ixveza.widget2.model.CardInfo;

import unnamed.AppUtils;

public class FloatView extends BaseSwap<FloatMap> {

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, CardInfo cardInfo) {
        super(context, cardInfo);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean isResizeEnabled() {
        return getMultiCount() > 1;
    }

    @Override
    public final boolean isToolBarVisible() {
        return getMultiCount() > 1;
    }

    @Override
    public int getLayout() {
        return AppUtils.isLandscape(mContext) ?
		R.layout.widget_floatview :
		R.layout.widget_floatview_ver;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.registerEventBus(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
    }
}
