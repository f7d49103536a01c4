/*
 * Shows a music card inside the widget container: it picks a layout from the widget size or, when
 * there is no WidgetInfo, from the theme, inflates it into itself and hands the inflated views to
 * a MusicCardHolder. Every constructor creates the holder before calling initLayout(), because
 * initLayout() asks the holder to find its views. After that the holder follows the view's
 * lifecycle: size changes are forwarded to it, attaching binds it, and detaching unregisters it
 * from both event buses.
 */
package com.ixveza.widget2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixveza.R;
import com.ixveza.widget2.base.BaseWidgetChild;
import com.ixveza.widget2.model.WidgetInfo;

import unnamed.AppUtils;
import unnamed.DelayedMessageTask;
import unnamed.DispatchRunnable;
import unnamed.DoubleReducer;
import unnamed.IndexClickListener;
import unnamed.MusicCardHolder;
import unnamed.EventBusManager;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;

public class MusicCard extends BaseWidgetChild {

    public final MusicCardHolder musicHolder;

    public MusicCard(final Context context) {
        this(context, (AttributeSet) null);
    }

    public MusicCard(final Context context, final AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public MusicCard(final Context context, final AttributeSet attrs, final int option) {
        super(context, attrs, option);
        // Passes the attributeSet field held by the base class rather than the attrs parameter;
        // the WidgetInfo constructor passes null instead.
        musicHolder = new MusicCardHolder(this, attributeSet);
        initLayout();
    }

    public MusicCard(final Context context, final WidgetInfo widgetInfo) {
        super(context, widgetInfo);
        musicHolder = new MusicCardHolder(this, null);
        initLayout();
    }

    @Override
    public final void release() {
        // Returns at once when the released flag is already set, so a repeated call does not clear
        // the holder's views again.
        if (released) {
            return;
        }
        musicHolder.releaseViews();
        setOnClickListener(null);
        setOnLongClickListener(null);
        super.release();
    }

    @Override
    public int getLayoutRes() {
        if (widgetInfo != null) {
            switch (widgetInfo.getSize()) {
                case SIZE_4x1:
                    return R.layout.widget2_music_card_4x1;
                case SIZE_4x2:
                    return R.layout.widget2_music_card_4x2;
                case SIZE_4x3:
                    return R.layout.widget2_music_card_4x3;
                case SIZE_4x4:
                    return R.layout.widget2_music_card_4x4;
                default:
                    // A size outside 4x1 to 4x4 is reported and then falls out of the switch to
                    // the final return 0.
                    DoubleReducer.reportError();
            }
        } else {
            if (isDarkTheme()) {
                return R.layout.widget2_music_card;
            } else {
                return R.layout.widget2_music_card_ver;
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
            // When the named layout cannot be inflated, the error text naming the card and layout
            // is shown 500 ms later and the method returns before findViews(), the click listener
            // and the posted task.
            if (inflatedView == null) {
                final String errInfo = String.format(mContext.getString(R.string.widget2_layout_not_exist), "MusicCard", layoutName);
                postDelayed(new DelayedMessageTask(this, errInfo, (byte) 23), 500);
                return;
            }
        }
        musicHolder.findViews();
        setOnClickListener(new IndexClickListener((byte) 4));
        // post() queues the task on the view rather than running it inside this call, so it runs
        // after the constructor has returned.
        post(new DispatchRunnable(this, (byte) 7));
    }

    public final void showMessage(final String message) {
        ToastUtils.showToast(mContext, message, 2);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach binds the holder; detach removes it from EventBusManager and the event bus. Keep the
        // two in step.
        musicHolder.bindWidget();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final MusicCardHolder holder = musicHolder;
        EventBusManager.getInstance().unregister(holder);
        AppUtils.unregisterEventBus(holder);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        musicHolder.listenForLayout(w, h);
    }

    public static final int DEFAULT_FLAG = 0;

}
