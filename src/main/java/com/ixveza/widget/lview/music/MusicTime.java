/*
 * Text view that shows playback times from onProgressUpdate, each formatted by
 * AppUtils.formatDuration. A mode read from XML in the two-argument constructor chooses which of
 * elapsed, total and remaining time appear; the one-argument constructor keeps mode 0.
 */
package com.ixveza.widget.lview.music;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ruffian.library.widget.RTextView;

import unnamed.AppUtils;
import unnamed.LrcViewInterface;
import unnamed.EventBusManager;
import unnamed.StyleableAttrs2;

/**
 * 在播放界面种，显示当前播放歌曲的播放进度
 */
public class MusicTime extends RTextView implements LrcViewInterface {
    /**
     * 0 shows elapsed / total, 1 elapsed, 2 total, 3 remaining / total, 4 remaining; any other
     * value leaves the text unchanged on every update.
     */
    public int mode = 0;

    public MusicTime(Context context) {
        super(context);
    }

    public MusicTime(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        TypedArray a = mContext.obtainStyledAttributes(attrs, StyleableAttrs2.TIME_STYLEABLE, 0, 0);
        try {
            mode = a.getInt(0, 0);
        } finally {
            a.recycle();
        }
    }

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
    public final void onProgressUpdate(long durationInMillis,long player) {
        String playerTime = AppUtils.formatDuration(player);
        String durationTime = AppUtils.formatDuration(durationInMillis);
        // Remaining time is duration minus position, e.g. 180000 and 45000 ms give 135000 ms
        // before formatting.
        String remainedTime = AppUtils.formatDuration(durationInMillis - player);
        switch (mode) {
            case 0:
                setText(playerTime + " / " + durationTime);
                break;
            case 1:
                setText(playerTime);
                break;
            case 2:
                setText(durationTime);
                break;
            case 3:
                setText(remainedTime + " / " + durationTime);
                break;
            case 4:
                setText(remainedTime);
                break;
        }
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
        // Registration here is paired with unregistration in onDetachedFromWindow, so attach and
        // detach stay balanced.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }
}
