/*
 * Music card that inflates a theme layout or one of its own, then lets a MusicCardHolder find and
 * drive the views. The holder binds on attach, leaves both event buses on detach and gets the new
 * size on every resize. release clears the listeners and the holder's views once.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.AppUtils;
import unnamed.IndexClickListener;
import unnamed.MusicCardHolder;
import unnamed.EventBusManager;
import unnamed.ThemeUtils;

public class MusicCard extends BaseWidgetChild {

    public static final int DEFAULT_STYLE = 0;
    public final MusicCardHolder musicController;

    public MusicCard(Context context, WidgetInfo info) {
        super(context, info);

        if(info.getLayoutInfo() != null){
            if (ThemeUtils.getLayoutLoader(context).findLayout(info.getLayoutInfo())
                    .inflateLayout(this, info.getLayoutInfo()) == null) {
                View.inflate(context, R.layout.widget2_music_card, this);
            }
        }else{
            View.inflate(context, getLayout(), this);
        }

        musicController = new MusicCardHolder(this, null);
        musicController.findViews();

        if (!widgetInfo.isDemoMode()) {
            // Demo cards get no click listener.
            setOnClickListener(new IndexClickListener((byte) 2));
        }
    }

    @Override
    public final void release() {
        // A second release returns here, so the holder's views are released only once. The base
        // release runs last.
        if (released) {
            return;
        }
        setOnClickListener(null);
        setOnLongClickListener(null);
        this.musicController.releaseViews();
        super.release();
    }

    @Override
    public int getLayout() {
        int layout = super.getLayout();
        // Six music layouts pass through, and any other id falls back to widget2_music_card.
        switch (layout) {
            case R.layout.widget2_music_card:
            case R.layout.widget2_music_card_ver:
            case R.layout.widget2_music_card_4x1:
            case R.layout.widget2_music_card_4x2:
            case R.layout.widget2_music_card_4x3:
            case R.layout.widget2_music_card_4x4:
                return layout;
        }
        return R.layout.widget2_music_card;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        musicController.bindWidget();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The holder is removed from both EventBusManager and the AppUtils bus.
        EventBusManager.getInstance().unregister(this.musicController);
        AppUtils.unregisterEventBus(this.musicController);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on every size change, including the first layout, whose old size is 0.
        musicController.listenForLayout(w, h);
    }
}
