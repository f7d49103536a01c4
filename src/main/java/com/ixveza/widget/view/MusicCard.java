/*
 * Card that picks and inflates a music layout, then lets a MusicCardHolder find and drive its
 * views. A layout named by an XML attribute is tried first. When no name is given, or that
 * inflation returns null, the orientation chooses a landscape or vertical layout. On attach the
 * holder's bindWidget runs, and on detach the holder is unregistered from both event buses. Size
 * changes go to the holder, and release drops its views and this card's listeners.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixveza.R;

import unnamed.AppUtils;
import unnamed.CardView2;
import unnamed.CornerRadiusHelper;
import unnamed.EventBusManager;
import unnamed.IndexClickListener;
import unnamed.MusicCardHolder;
import unnamed.StyleableAttrs2;
import unnamed.ThemeUtils;

public class MusicCard extends LinearLayout implements CardView2 {

    public static final int DEFAULT_STYLE = 0;
    public final MusicCardHolder cardController;

    public MusicCard(Context context) throws Exception {
        this(context, null);
    }

    public MusicCard(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, DEFAULT_STYLE);
    }

    public MusicCard(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);

        // Created before inflation, but findViews() runs only after a layout has been inflated.
        cardController = new MusicCardHolder(MusicCard.this, attrs);
        // The corner radius is read from the attributes before any child is inflated.
        CornerRadiusHelper.readCornerRadius(this, attrs, defStyleAttr);

        String layoutName;

        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs2.MUSIC_CARD, defStyleAttr, DEFAULT_STYLE);
        try {
            // Attribute index 1 names a layout. The array is recycled even if reading it fails.
            layoutName = ta.getString(1);
        } finally {
            ta.recycle();
        }

        View root;
        if (TextUtils.isEmpty(layoutName)) {
            root = null;
        } else {

            root = ThemeUtils.from(mContext)
                    .withAttrs(attrs)
                    .inflateNamed(this, layoutName, true);
        }

        if (root == null) {
            // Landscape uses widget_musiccard, while portrait and any other orientation use
            // widget_musiccard_ver.
            int layoutRes = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? R.layout.widget_musiccard
                    : R.layout.widget_musiccard_ver;
            ThemeUtils.from(mContext)
                    .withAttrs(attrs)
                    .inflateLayout(this, layoutRes, true);
        }
        cardController.findViews();
        // Set only after findViews runs. release clears it along with any long-click listener.
        setOnClickListener(new IndexClickListener((byte) 3));
    }

    @Override
    public final void release() {
        cardController.releaseViews();
        setOnClickListener(null);
        setOnLongClickListener(null);

    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        cardController.bindWidget();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MusicCardHolder controller = cardController;
        // 反注册所有EventBus
        EventBusManager.getInstance().unregister(controller);
        AppUtils.unregisterEventBus(controller);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cardController.listenForLayout(w, h);
    }


}
