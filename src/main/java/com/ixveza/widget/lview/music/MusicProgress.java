/*
 * Progress bar scaled to 0–1000 that follows playback position from onProgressUpdate. It restyles
 * itself through EventBusManager.applyProgressStyle when constructed, on each attach, and when a
 * PROGRESS_STYLE event arrives. It registers with two buses on attach and unregisters from both on
 * detach.
 */
package com.ixveza.widget.lview.music;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ixveza.R;
import com.ixveza.utils.enums.MusicEvent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.EventBusManager;
import unnamed.LrcViewInterface;
import org.greenrobot.eventbus.Subscribe;

/**
 * 播放进度条样式
 */
public class MusicProgress extends ProgressBar implements LrcViewInterface {
    public MusicProgress(Context context) {
        this(context, null);
    }

    public MusicProgress(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public MusicProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 1000-step range is finer than whole percents; onProgressUpdate scales positions to it.
        setMax(1000);
        EventBusManager.applyProgressStyle(this);
    }

    @Override
    public final void onProgressUpdate(long durationInMillis,long position) {
        // A zero or negative duration would mean dividing by zero, so in that case the bar keeps
        // its last value.
        if (durationInMillis > 0) {
            // Multiplying before dividing keeps precision in long arithmetic: position 30000 of
            // duration 120000 gives 30000000 / 120000 = 250.
            int value = (int) (position * 1000 / durationInMillis);
            if (value != getProgress()) {
                // The animated overload exists only from API 24; on older versions the bar jumps
                // straight to the value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setProgress(value, true);
                }else{
                    setProgress(value);
                }
            }
        }
    };

    @Override
    public final void setActive(boolean active) {
    }

    @Override
    public final void onBind(Object object) {
    }

    @Override
    public final void onTagChanged(String tagId) {

    }

    @Override
    public final void onTrackChanged(String title,String artist) {

    }

    @Override
    public final void onSourceChanged(String trackUrl) {

    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.getInstance().register(this);
        AppUtils.registerEventBus(this);
        // Reapplied on attach so that a setting changed while the view was detached takes effect.
        EventBusManager.applyProgressStyle(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
        AppUtils.unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent settingsChanged) {
        if(settingsChanged == MusicEvent.PROGRESS_STYLE)
            EventBusManager.applyProgressStyle(this);
    }
}
