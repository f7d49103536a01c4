/*
 * Traffic light card whose views are bound by LightController2, using the widget's LightInfo or a
 * default from LightInfo.build. onBind opens a menu with two audio entries, and setAudioMode shows
 * or dismisses the TrafficSoundPlayer dialog. release removes the click listeners and drops every
 * view reference the controller holds.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.LightInfo;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.TrafficSoundPlayer;
import unnamed.DialogView;
import unnamed.MenuCloseListener;
import unnamed.LightController2;
import unnamed.ListenerAdapter;
import unnamed.ThemeUtils;
import unnamed.LightController;

/**
 * Traffic light card. It listens to LightController only while attached and not in demo mode.
 */
public class TrafficLightCard extends BaseWidgetChild {

    public static final int DEFAULT_STYLE = 0;
    public final LightController2 lightController;

    public TrafficLightCard(Context context, WidgetInfo info) {
        super(context, info);

        if (info.getLayoutInfo() != null) {
            if (ThemeUtils.getLayoutLoader(context).findLayout(info.getLayoutInfo())
                    .inflateLayout(this, info.getLayoutInfo()) == null) {
                // A null result from the theme loader means nothing was inflated, so the first
                // traffic light layout is used.
                inflate(context, R.layout.widget3_traffic_light, this);
            }
        } else {
            inflate(context, getLayout(), this);
        }

        LightInfo lightInfo;
        if (info.getLightInfo() != null) {
            lightInfo = info.getLightInfo();
        } else {
            // With no stored LightInfo, a default built by LightInfo.build is used, so the
            // controller always gets one.
            lightInfo = LightInfo.build();
        }

        // Created after inflation so bindViews has the card's views to bind.
        lightController = new LightController2(this, null, lightInfo);
        lightController.bindViews();
    }


    @Override
    public final void release() {
        super.release();
        LightController2 controller = this.lightController;
        View view = controller.clickView;
        // Listeners are removed before the reference is dropped. All view fields are nulled even
        // when clickView was already null.
        if (view != null) {
            view.setOnClickListener(null);
            controller.clickView.setOnLongClickListener(null);
        }
        controller.clickView = null;
        controller.redLightView = null;
        controller.yellowLightView = null;
        controller.greenLightView = null;
        controller.countdownView = null;
        controller.directionView = null;
        controller.backgroundView = null;
        controller.stateView = null;
        controller.infoView = null;
    }

    /**
     * Mode value that shows the sound dialog. The dismiss mode, 1, has no named constant.
     */
    private static final int SOUND_DIALOG = 0;

    /**
     * Mode 0 shows the TrafficSoundPlayer dialog and mode 1 dismisses it. Every other value is ignored.
     */
    public final void setAudioMode(int mode) {
        TrafficSoundPlayer manager;
        switch (mode) {
            case SOUND_DIALOG:
                TrafficSoundPlayer.getInstance().show(mContext, null, 0);
                return;
            case 1:
                manager = TrafficSoundPlayer.getInstance();
                manager.dismiss(mContext, null, 0);
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean isLrcCard() {
        return true;
    }

    @Override
    public int getLayout() {
        int layout = super.getLayout();
        // Four traffic light layouts pass, and any other id falls back to widget3_traffic_light.
        switch (layout) {
            case R.layout.widget3_traffic_light:
            case R.layout.widget3_traffic_light2:
            case R.layout.widget3_traffic_light3:
            case R.layout.widget3_traffic_light4:
                return layout;
        }
        return R.layout.widget3_traffic_light;
    }

    @Override
    public final void onBind() {
        DialogView ad = new DialogView(mContext);
        ad.setTitle(R.string.setup_widgets_light);
        ad.setDismissListener(new MenuCloseListener((byte) 21));
        // Two items in this order: audio, then audio mix. Taps on either go to the
        // ListenerAdapter.
        ad.setItems(this.mContext.getString(R.string.setup_widgets_light_audio),
                this.mContext.getString(R.string.setup_widgets_light_audio_mix));
        ad.setItemClickListener(new ListenerAdapter(this, (byte) 16));
        ad.show();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The same demo check guards removeListener on detach, so adds and removes on the shared
        // LightController stay paired.
        if (this.widgetInfo.isDemoMode()) {
            return;
        }
        LightController.getInstance().addListener(lightController);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.widgetInfo.isDemoMode()) {
            return;
        }
        LightController.getInstance().removeListener(lightController);
    }
}
