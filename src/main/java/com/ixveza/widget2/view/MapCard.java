/*
 * Map card built from XML attributes or from a WidgetInfo, which hands its map content to a
 * MapPresenter. Each constructor creates the presenter before calling loadLayout. loadLayout
 * inflates a named or size-chosen layout, binds the presenter and posts a follow-up runnable.
 * release hands cleanup to the presenter before the base view.
 */
package com.ixveza.widget2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.ixveza.R;
import com.ixveza.widget2.base.BaseWidgetChild;
import com.ixveza.widget2.model.WidgetInfo;

import unnamed.DelayedMessageTask;
import unnamed.DispatchRunnable;
import unnamed.DoubleReducer;
import unnamed.MapPresenter;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;

public class MapCard extends BaseWidgetChild {

    public static final int DEFAULT_VALUE4 = 0;

    public final MapPresenter mapPresenter;

    @Override
    public final void release() {
        // The whole release is skipped while isBlurPaused reports true, leaving both the presenter
        // and the base view unreleased.
        if (isBlurPaused()) return;
        mapPresenter.release();
        super.release();
    }

    public final void showMessage(String message) {
        ToastUtils.showToast(mContext, message, 2);
    }

    public final void loadLayout() {
        boolean classic;
        if (!TextUtils.isEmpty(layoutName)) {
            classic = ThemeUtils.getInstance(mContext).inflater(attributeSet)
                    .inflateByName(this, layoutName, true) != null;
            // When a named layout cannot be inflated, an error is posted after 500 ms and the
            // method returns, so the presenter is never bound.
            if (!classic){
                String error = String.format(mContext.getString(R.string.widget2_layout_not_exist),
                        "MapCard", layoutName);
                postDelayed(new DelayedMessageTask(this, error, (byte) 15), 500);
                return;
            }
        } else {
            ThemeUtils.getInstance(mContext)
                    .inflater(this.attributeSet)
                    .inflateLayout(this, getLayoutRes(), true);
        }

        mapPresenter.bind();
        post(new DispatchRunnable(this, (byte) 4));
    }

    public MapCard(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public MapCard(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapCard(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The presenter must exist before loadLayout, which calls mapPresenter.bind. XML cards
        // pass their attributes to it, while WidgetInfo cards pass null.
        mapPresenter = new MapPresenter(this, attrs);
        loadLayout();
    }

    public MapCard(@NonNull Context context, WidgetInfo widgetInfo) {
        super(context, widgetInfo);
        mapPresenter = new MapPresenter(this, null);
        loadLayout();
    }

    @Override
    public int getLayoutRes() {
        // WidgetInfo cards pick a layout by size, and XML cards without a layout name use
        // widget2_map_card.
        if (this.widgetInfo != null)
            switch (this.widgetInfo.getSize()) {
                case SIZE_4x1:
                    return R.layout.widget2_map_card_4x1;
                case SIZE_4x2:
                    return R.layout.widget2_map_card_4x2;
                case SIZE_4x3:
                    return R.layout.widget2_map_card_4x3;
                case SIZE_4x4:
                    return R.layout.widget2_map_card_4x4;
            }
        else
            return R.layout.widget2_map_card;
        DoubleReducer.unreachable();
        return 0;
    }
}
